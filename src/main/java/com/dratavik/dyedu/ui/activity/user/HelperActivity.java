package com.dratavik.dyedu.ui.activity.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;

/**
 * 使用帮助，页面在 assets/help.html
 */
public class HelperActivity extends BaseTitleActivity {

    RelativeLayout layoutTop;
    WebView webView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("使用帮助");
        webView.loadUrl("file:///android_asset/help.html");
    }
}
