package com.dratavik.dyedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.ThemeCategory;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

/**
 * 首页分类宫格
 */
public class CategoryAdapter extends BaseQuickAdapter<ThemeCategory, BaseViewHolder> {

    public CategoryAdapter() {
        super(R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeCategory item) {
        helper.setText(R.id.tvName, item.getName());
        // The image path goes to ImageLoaderUtils, whose imageHeader is set to the server base URL
        // at start.
        ImageLoaderUtils.setImage(item.getImage(), helper.getView(R.id.ivImage));
    }
}
