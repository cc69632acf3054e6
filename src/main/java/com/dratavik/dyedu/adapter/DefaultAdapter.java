package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;

/**
 * 一行一个标题的列表，标题可点击
 */
public class DefaultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DefaultAdapter() {
        super(R.layout.item_default);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Taps on the title reach the item-child click listener, not the row click listener.
        helper.setText(R.id.title, item).addOnClickListener(R.id.title);
    }
}
