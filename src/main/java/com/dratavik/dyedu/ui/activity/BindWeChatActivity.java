package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定微信：用手机号和短信验证码把 extra "openid" 绑定到已有账号，然后登录
 */
public class BindWeChatActivity extends BaseTitleActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;

    @Override
    public int setLayoutId() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机号");
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void sendSms() {
        // Only checks that the field is not empty.
        if (etPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        showLoading();
        CallServer.getInstance().getSMS(new SmsBean(etPhone.getText().toString().trim(), "bindwechat", "86"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                // Shows the server's message whatever its code.
                showToast(gson.fromJson(json, BaseHttpResponse.class).getMsg());
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    private void bind() {
        if (etPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        if (etCode.getText().toString().trim().isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        showLoading();
        HttpRequest request = new HttpRequest("https://api.learnapp.example/api/users/bindWechat");
        // A missing "openid" extra is sent as an empty string, because add turns null into "".
        request.add("openid", getIntent().getStringExtra("openid"));
        request.add("mobile", etPhone.getText().toString().trim());
        request.add("captcha", etCode.getText().toString().trim());
        CallServer.getInstance().postRequest("绑定微信", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                register register = gson.fromJson(json, register.class);
                showToast(register.getMsg());
                // Only code 1 logs in; any other code just shows the message.
                if (register.getCode() == 1) {
                    // The user info is stored before the login flag is set and the event is
                    // posted.
                    CacheUtils.setUserInfo(register.getData().getUserinfo());
                    CacheUtils.setLogin(true);
                    EventBus.getDefault().post(new LoginOrRegisterFinishEvent(2));
                    // Opens the theme category list with type 0 and closes this page.
                    startActivity(new Intent(getContext(), ThemeCategoryListActivity.class).putExtra("type", 0));
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                // Any request failure shows the generic server error, not a message from the
                // server.
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }
}
