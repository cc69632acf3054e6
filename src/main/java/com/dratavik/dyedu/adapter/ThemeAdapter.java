package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Theme;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

/**
 * 主题列表
 */
public class ThemeAdapter extends BaseQuickAdapter<Theme, BaseViewHolder> {

    public ThemeAdapter() {
        super(R.layout.item_theme);
    }

    @Override
    protected void convert(BaseViewHolder helper, Theme item) {
        // Title and intro fill the text views; the image path goes to ImageLoaderUtils, which
        // prefixes the server base URL.
        helper.setText(R.id.tvName, item.getTitle()).setText(R.id.tvIntro, item.getIntro());
        ImageLoaderUtils.setImage(item.getImage(), helper.getView(R.id.ivImage));
    }
}
