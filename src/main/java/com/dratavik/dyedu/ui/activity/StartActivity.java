package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;

/**
 * 启动页：登录与注册入口
 */
public class StartActivity extends BaseActivity {

    Button bt01;
    Button bt02;

    @Override
    public int setLayoutId() {
        return R.layout.activity_start;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt01:
                break;
            case R.id.bt02:
                break;
        }
    }
}
