package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Course;

/**
 * 主题下的课程：已购的标“已购”，其余可勾选购买
 */
public class CourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Owned courses show 已购 in place of a price. The choose icon follows Course.choose, which
        // Gson neither reads nor writes.
        helper.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvPrice, item.isOwned() ? "已购" : "¥" + item.getPrice())
                .setGone(R.id.ivChoose, !item.isOwned())
                .setImageResource(R.id.ivChoose, item.isChoose() ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
    }
}
