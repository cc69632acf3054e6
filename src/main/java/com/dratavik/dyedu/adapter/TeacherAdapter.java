package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Teacher;

/**
 * 教师列表
 */
public class TeacherAdapter extends BaseQuickAdapter<Teacher, BaseViewHolder> {

    public TeacherAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {
        // Reuses the course row layout: name and account on top, subject and mobile in the price
        // slot, choose icon hidden.
        helper.setText(R.id.tvName, item.getName() + "  " + item.getAccount())
                .setText(R.id.tvPrice, item.getSubject() + " " + item.getMobile())
                .setGone(R.id.ivChoose, false);
    }
}
