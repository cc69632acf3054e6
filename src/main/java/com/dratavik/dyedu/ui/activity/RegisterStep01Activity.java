package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册第一步：手机号与协议，发送注册验证码
 */
public class RegisterStep01Activity extends BaseTitleActivity {

    EditText et01;
    Button bt01;
    ImageView ivAgree;
    TextView tvAgree;
    LinearLayout layoutAgree;

    /**
     * The agreement starts unchecked. Each tap on its row flips the flag and its icon together.
     */
    private boolean isAgree = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_register_step01;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        // Registration lets the last step close this screen through the finish event. It is
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setClickBlankArea2HideSoftInput(true);
    }

    @Subscribe
    public void onFinishEvent(LoginOrRegisterFinishEvent event) {
        // RegisterStep03 posts this after registration succeeds, which closes the earlier steps.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAgree:
                isAgree = !isAgree;
                ivAgree.setImageResource(isAgree ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
                break;
            case R.id.tvAgree:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 0));
                break;
            case R.id.bt01:
                final String mobile = et01.getText().toString().trim();
                // The empty-number check runs before the agreement check, and only the first
                // failure is shown. The number format is not checked here.
                if (mobile.isEmpty()) {
                    showToast("请输入手机号");
                    break;
                }
                if (!isAgree) {
                    showToast("请阅读并同意用户协议");
                    break;
                }
                showLoading();
                // The area code is fixed at 86 and passed on so the later steps reuse the same
                // value.
                CallServer.getInstance().getSMS(new SmsBean(mobile, "register", "86"), new HttpResponseListener() {
                    @Override
                    public void onSucceed(String json, Gson gson) {
                        closeLoading();
                        BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                        showToast(response.getMsg());
                        // Only code 1 opens step two. This screen stays beneath it until the
                        // finish event.
                        if (response.getCode() == 1) {
                            startActivity(new Intent(getContext(), RegisterStep02Activity.class)
                                    .putExtra("mobile", mobile).putExtra("areaCode", "86"));
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        closeLoading();
                        showToast(getString(R.string.toast_server_error));
                    }
                }, getContext());
                break;
        }
    }
}
