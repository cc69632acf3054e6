package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册第三步：设置密码，注册成功后直接登录进入首页
 */
public class RegisterStep03Activity extends BaseTitleActivity {

    EditText et01;
    EditText et02;
    Button bt04;

    @Override
    public int setLayoutId() {
        return R.layout.activity_register_step03;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置密码");
    }

    public void onViewClicked() {
        // The password is not trimmed and must equal the confirmation exactly. A trailing space in
        // only one of them counts as a mismatch.
        String password = et01.getText().toString();
        if (password.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        if (!password.equals(et02.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        showLoading();
        HttpRequest request = new HttpRequest("https://api.learnapp.example/api/users/register");
        // Mobile, area code and captcha all come from step two's intent.
        request.add("mobile", getIntent().getStringExtra("mobile"));
        request.add("areaCode", getIntent().getStringExtra("areaCode"));
        request.add("captcha", getIntent().getStringExtra("captcha"));
        request.add("password", password);
        CallServer.getInstance().postRequest("注册", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                register register = gson.fromJson(json, register.class);
                showToast(register.getMsg());
                // Any code other than 1 keeps this screen open for another try.
                if (register.getCode() == 1) {
                    // The user info and login flag are stored before the flow closes. The event
                    // finishes steps one and two, and this screen finishes itself after starting
                    // the next one.
                    CacheUtils.setUserInfo(register.getData().getUserinfo());
                    CacheUtils.setLogin(true);
                    EventBus.getDefault().post(new LoginOrRegisterFinishEvent(3));
                    startActivity(new Intent(getContext(), ThemeCategoryListActivity.class).putExtra("type", 0));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }
}
