package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;

/**
 * 协议页：extra "type" 为 0 显示用户协议，1 显示隐私政策（文本在 assets）
 */
public class AgreementActivity extends BaseTitleActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than 1, including a missing extra, shows the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        setTitle(type == 1 ? "隐私政策" : "用户协议");
        TextView tvContent = findViewById(R.id.tvContent);
        // The text is read from assets each time the page is created.
        tvContent.setText(ResourceUtils.readAssets2String(type == 1 ? "agreement_privacy.txt" : "agreement_user.txt"));
    }
}
