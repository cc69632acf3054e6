package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;

/**
 * 单页找回密码的成功页，按钮回到登录
 */
public class ForgetSuccessActivity extends BaseTitleActivity {

    RelativeLayout layoutTop;
    TextView et01;
    TextView et02;

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记密码");
        et01.setText("密码重置成功");
        // Java string concatenation turns a missing mobile extra into the text "null".
        et02.setText("账号 " + getIntent().getStringExtra("mobile") + " 请使用新密码登录");
    }

    public void onViewClicked() {
        // This page starts nothing; closing it returns to the screen beneath.
        finish();
    }
}
