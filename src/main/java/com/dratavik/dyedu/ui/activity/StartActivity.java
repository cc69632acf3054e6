package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.ui.activity.user.LoginActivity;
import com.dratavik.dyedu.view.dialog.AgreeDialog;

/**
 * 启动页：首次使用先同意协议，再进入登录或注册
 */
public class StartActivity extends BaseActivity {

    Button bt01;
    Button bt02;

    @Override
    public int setLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement dialog shows only until it has been accepted once.
        if (!CacheUtils.isAgree()) {
            AgreeDialog agreeDialog = new AgreeDialog(this);
            agreeDialog.setActivity(this);
            agreeDialog.setAgreeListener(new AgreeDialog.AgreeListener() {
                @Override
                public void cancel() {
                    // Without the agreement the app cannot be used.
                    finish();
                }

                @Override
                public void sure() {
                    // Acceptance is stored before moving on, so later launches skip the dialog.
                    CacheUtils.setAgree(true);
                    openHomeIfSignedIn();
                }
            });
            agreeDialog.show();
        } else {
            openHomeIfSignedIn();
        }
    }

    /**
     * Signed-in users skip this screen, and finish() keeps it off the back stack. Others stay here
     * to use the login and register buttons.
     */
    private void openHomeIfSignedIn() {
        if (CacheUtils.isLogin()) {
            startActivity(new Intent(this, ThemeCategoryListActivity.class));
            finish();
        }
    }

    /**
     * Neither button finishes this screen, so Back returns here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt01:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.bt02:
                startActivity(new Intent(this, RegisterStep01Activity.class));
                break;
        }
    }
}
