package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册第二步：填写验证码（可重发），校验通过后设置密码
 */
public class RegisterStep02Activity extends BaseTitleActivity {

    TextView tv01;
    EditText et01;
    TextView tv02;
    Button bt04;

    private String mobile;
    private String areaCode;
    /**
     * Created in onCreate and cancelled in onDestroy, so no tick touches a destroyed screen.
     */
    private CountDownTimer timer;

    @Override
    public int setLayoutId() {
        return R.layout.activity_register_step02;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册");
        EventBus.getDefault().register(this);
        mobile = getIntent().getStringExtra("mobile");
        areaCode = getIntent().getStringExtra("areaCode");
        tv01.setText("验证码已发送至 +" + areaCode + " " + mobile);
        // A 60-second countdown that ticks every second. Integer division rounds down, so 59500 ms
        // reads "59s后重发".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv02.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                // Resend becomes tappable again only when the countdown ends.
                tv02.setClickable(true);
                tv02.setText("重新发送");
            }
        };
        // The code was sent by the first step, so the resend waits out its countdown.
        tv02.setClickable(false);
        timer.start();
    }

    @Subscribe
    public void onFinishEvent(LoginOrRegisterFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv02:
                // Disabling before the request keeps repeat taps from sending twice. A failure or
                // a non-1 code re-enables it at once. A success restarts the timer, which
                // re-enables it when the countdown ends.
                tv02.setClickable(false);
                showLoading();
                // This reuses the area code received from step one, not a fixed value.
                CallServer.getInstance().getSMS(new SmsBean(mobile, "register", areaCode), new HttpResponseListener() {
                    @Override
                    public void onSucceed(String json, Gson gson) {
                        closeLoading();
                        BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                        showToast(response.getMsg());
                        if (response.getCode() == 1) {
                            timer.start();
                        } else {
                            tv02.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        closeLoading();
                        tv02.setClickable(true);
                        showToast(getString(R.string.toast_server_error));
                    }
                }, getContext());
                break;
            case R.id.bt04:
                // The captcha is checked here and passed on to step three, which sends it again
                // with the registration.
                final String captcha = et01.getText().toString().trim();
                if (captcha.isEmpty()) {
                    showToast("请输入验证码");
                    break;
                }
                showLoading();
                HttpRequest request = new HttpRequest("https://service.example/api/users/checkSms");
                request.add("mobile", mobile);
                request.add("captcha", captcha);
                request.add("areaCode", areaCode);
                request.add("event", "register");
                CallServer.getInstance().postRequest("校验验证码", request, new HttpResponseListener() {
                    @Override
                    public void onSucceed(String json, Gson gson) {
                        closeLoading();
                        BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                        // A success opens step three without a toast; the server message appears
                        // only on rejection. This screen stays open until the finish event.
                        if (response.getCode() == 1) {
                            startActivity(new Intent(getContext(), RegisterStep03Activity.class)
                                    .putExtra("mobile", mobile).putExtra("areaCode", areaCode).putExtra("captcha", captcha));
                        } else {
                            showToast(response.getMsg());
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
