package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

/**
 * 播放页缩略图条：每页一格（页码，图片课程显示该页图片），当前页高亮
 */
public class PageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Zero-based; starts at 0, so the first page is highlighted before setCurrent is called.
     */
    private int current;

    public PageAdapter() {
        super(R.layout.item_page);
    }

    /**
     * Redraws every row, since both the old and the new current page change look.
     */
    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        // Pages are numbered from 1: position 0 shows "1".
        helper.setText(R.id.tvName, String.valueOf(position + 1));
        helper.getView(R.id.tvName).setSelected(position == current);
        helper.itemView.setBackgroundColor(position == current ? 0xFF6C00FF : 0xFF666666);
        // An empty string means the page has no picture; the image view is then left unset.
        if (!item.isEmpty()) {
            ImageLoaderUtils.setImage(item, helper.getView(R.id.ivImage));
        }
    }
}
