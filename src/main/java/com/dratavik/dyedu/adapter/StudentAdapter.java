package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Student;

/**
 * 学生列表，可勾选
 */
public class StudentAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {

    public StudentAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        // Name with the number in full-width brackets, e.g. "name（number）", and the class in the
        // price slot of the shared layout.
        helper.setText(R.id.tvName, item.getName() + "（" + item.getNumber() + "）")
                .setText(R.id.tvPrice, item.getClasses())
                .setImageResource(R.id.ivChoose, item.isChoose() ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
    }
}
