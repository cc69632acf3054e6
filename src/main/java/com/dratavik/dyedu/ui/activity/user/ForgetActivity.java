package com.dratavik.dyedu.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.ForgetSuccessActivity;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.google.gson.Gson;
import com.sahooz.library.Country;

/**
 * 单页找回密码：手机号、验证码、新密码两次
 */
public class ForgetActivity extends BaseTitleActivity {

    RelativeLayout layoutTop;
    EditText et01;
    LinearLayout layout04;
    TextView tvGetCode;
    EditText et02;
    EditText et03;
    Button btLogin;
    EditText etcode;
    TextView tvGetAreaCode;
    ImageView ivAreaChoose;

    private final int GET_COUNTRY_CODE = 1113;
    /**
     * "86" is used until a country is picked. Both sendSms and resetpwd send the current value.
     */
    private String areaCode = "86";
    private CountDownTimer timer;

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记密码");
        // Counts 60 s in 1 s steps. The text shows whole seconds left, truncated, so 42999 ms
        // shows "42s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The code button stays unclickable from the tap in sendSms until here, or until a
                // failed reply.
                tvGetCode.setClickable(true);
                tvGetCode.setText("获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches tvGetCode after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        String mobile = et01.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The code button needs only a phone number. The reset button also needs a code
                // and a matching new password.
                if (mobile.isEmpty()) {
                    showToast("请输入手机号");
                    break;
                }
                sendSms(mobile);
                break;
            case R.id.btLogin:
                if (mobile.isEmpty()) {
                    showToast("请输入手机号");
                    break;
                }
                if (etcode.getText().toString().trim().isEmpty()) {
                    showToast("请输入验证码");
                    break;
                }
                if (et02.getText().toString().isEmpty()) {
                    showToast("请输入新密码");
                    break;
                }
                // The two passwords are compared exactly as typed.
                if (!et02.getText().toString().equals(et03.getText().toString())) {
                    showToast("新密码与确认密码不一致");
                    break;
                }
                resetpwd(mobile);
                break;
        }
    }

    public void onViewClicked2(View view) {
        startActivityForResult(new Intent(this, CountryPickActivity.class), GET_COUNTRY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_COUNTRY_CODE && resultCode == RESULT_OK) {
            // Only an OK result changes the area code. The numeric code becomes its digits, for
            // example 86 becomes "86".
            areaCode = String.valueOf(Country.fromJson(data.getStringExtra("country")).code);
            tvGetAreaCode.setText("+" + areaCode);
        }
    }

    private void sendSms(String mobile) {
        // Disabled before the request so repeat taps cannot send a second SMS while one is
        // pending.
        tvGetCode.setClickable(false);
        showLoading();
        CallServer.getInstance().getSMS(new SmsBean(mobile, "resetpwd", areaCode), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                showToast(response.getMsg());
                // Code 1 starts the countdown. Any other code shows the server message and enables
                // the button again.
                if (response.getCode() == 1) {
                    timer.start();
                } else {
                    tvGetCode.setClickable(true);
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                tvGetCode.setClickable(true);
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    private void resetpwd(final String mobile) {
        showLoading();
        HttpRequest request = new HttpRequest("https://service.example/api/users/resetpwd");
        request.add("mobile", mobile);
        request.add("areaCode", areaCode);
        request.add("newpassword", et02.getText().toString().trim());
        request.add("captcha", etcode.getText().toString().trim());
        CallServer.getInstance().postRequest("重置密码", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                showToast(response.getMsg());
                // Only code 1 leaves this page. On any other code the message is shown and the
                // input stays for another try.
                if (response.getCode() == 1) {
                    startActivity(new Intent(getContext(), ForgetSuccessActivity.class).putExtra("mobile", mobile));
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
