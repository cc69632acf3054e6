package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Course;

/**
 * 购物车：每行一门课程、单价与份数，可勾选
 */
public class CartAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public CartAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        // Shows unit price and number of copies, e.g. "¥9.9 × 2"; no line total is worked out
        // here.
        helper.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvPrice, "¥" + item.getPrice() + " × " + item.getNum())
                .setImageResource(R.id.ivChoose, item.isChoose() ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
    }
}
