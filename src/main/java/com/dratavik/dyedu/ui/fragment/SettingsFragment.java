package com.dratavik.dyedu.ui.fragment;

import com.dratavik.dyedu.MyApplication;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.flyco.roundview.RoundTextView;

/**
 * 设置：中英文切换
 */
public class SettingsFragment extends BaseFragment {

    RoundTextView tvChangeLanguage;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initView() {
    }

    /**
     * Switches between Chinese and English and redraws the screen in the new language.
     */
    public void onViewClicked() {
        // Any value other than "en", including an unset one, switches to English, so the first tap
        // always leaves Chinese.
        CacheUtils.setLanguage("en".equals(CacheUtils.getLanguage()) ? "zh" : "en");
        // The locale is applied to both the application context and this activity before
        // recreate(), so text read through either context comes out in the new language.
        MyApplication.applyLanguage(getActivity().getApplicationContext());
        MyApplication.applyLanguage(getActivity());
        getActivity().recreate();
    }
}
