/*
 * First step of a password reset. The user picks a dialing code, enters a phone number, asks for
 * an SMS code, then submits the number and code for a server check. Every click goes through
 * onViewClicked, which checks the input and then opens the country picker, calls sendSms or calls
 * checkSms. sendSms and the countdown timer share the get-code button and keep it unclickable from
 * the request until the timer ends or the request fails. A passed check hands the phone, area code
 * and code to FindPasswordActivity.
 */
package com.dratavik.dyedu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.FindPasswordActivity;
import com.dratavik.dyedu.ui.activity.user.CountryPickActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.sahooz.library.Country;

import butterknife.BindView;
import butterknife.OnClick;

public class ResetPasGetCodeFragment extends BaseFragment {
    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;

    /**
     * Must be set through setFindPasswordActivity before a check can succeed, because the success
     * path calls it with no null check.
     */
    private FindPasswordActivity findPasswordActivity;
    /**
     * Request code that links the country picker launch to its result in onActivityResult.
     */
    private final int GET_COUNTRY_CODE = 1111;
    private CountDownTimer timer;
    /**
     * Dialing code without a plus sign, sent with both requests. It keeps this default until a
     * picker result replaces it.
     */
    private String areaCode = "86";

    public void setFindPasswordActivity(FindPasswordActivity findPasswordActivity) {
        this.findPasswordActivity = findPasswordActivity;
        setActivity(findPasswordActivity);
    }

    @Override
    public void initView() {
        // Counts down 20 seconds in one-second ticks. Integer division truncates, so 14,800 ms
        // left shows "14s". onFinish makes the button clickable again and restores its label.
        timer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                tvGetCode.setText(second + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setText("获取验证码");
            }
        };
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_reset_pas_get_code;
    }

    @OnClick({R.id.tvAreaCode, R.id.tvGetCode, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAreaCode:
                startActivityForResult(new Intent(getContext(), CountryPickActivity.class), GET_COUNTRY_CODE);
                break;
            case R.id.tvLogin:
                // Only a zero-length entry is rejected here. An entry of spaces passes this check
                // and is trimmed when it is sent.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    break;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                    break;
                }
                checkSms();
                break;
            case R.id.tvGetCode:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    break;
                }
                sendSms();
                break;
        }
    }

    private void sendSms() {
        // Disabled before the request so repeated taps cannot send a second SMS while this one is
        // pending. If the view is still bound when the reply comes, the reply either starts the
        // timer or re-enables the button.
        tvGetCode.setClickable(false);
        showLoading();
        CallServer.getInstance().getSMS(new SmsBean(etPhone.getText().toString().trim(), "resetpwd", areaCode), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson mGson) {
                closeLoading();
                BaseHttpResponse baseHttpResponse = mGson.fromJson(json, BaseHttpResponse.class);
                ToastUtils.showShort(baseHttpResponse.getMsg());
                // The user may have left this step before the reply came: its views and timer
                // are gone then.
                if (tvGetCode == null) {
                    return;
                }
                // Only code 1 counts as success, and the countdown then keeps the button disabled
                // for 20 seconds. Any other code re-enables it at once so the user can retry.
                if (baseHttpResponse.getCode() == 1) {
                    timer.start();
                } else {
                    tvGetCode.setClickable(true);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // The view may already be unbound when a failure arrives, so this uses the same
                // guard as the success path.
                if (tvGetCode != null) {
                    tvGetCode.setClickable(true);
                }
                closeLoading();
                ToastUtils.showShort(R.string.toast_server_error);
            }
        }, getContext());
    }

    /**
     * Posts the trimmed phone, the trimmed code and the area code. A code-1 reply passes the
     * untrimmed field texts to findPasswordActivity.next. Any other reply only shows the server
     * message.
     */
    private void checkSms() {
        showLoading();
        HttpRequest httpRequest = new HttpRequest("https://service.example/api/users/checkSms");
        httpRequest.add("mobile", etPhone.getText().toString().trim());
        httpRequest.add("captcha", etCode.getText().toString().trim());
        httpRequest.add("areaCode", areaCode);
        CallServer.getInstance().postRequest("", httpRequest, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson mGson) {
                closeLoading();
                BaseHttpResponse baseHttpResponse = mGson.fromJson(json, BaseHttpResponse.class);
                ToastUtils.showShort(baseHttpResponse.getMsg());
                if (baseHttpResponse.getCode() == 1) {
                    findPasswordActivity.next(etPhone.getText().toString(), areaCode, etCode.getText().toString());
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                ToastUtils.showShort(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown so its ticks stop writing to a view that is going away. Setting it
        // to null makes a repeat call skip this block.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled picker. The country comes back as JSON in
        // the "country" extra, so code 44 gives areaCode "44" and the label "+44".
        if (requestCode == GET_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            String countryStr = data.getStringExtra("country");
            Country country = Country.fromJson(countryStr);
            areaCode = String.valueOf(country.code);
            tvAreaCode.setText("+" + areaCode);
        }
    }
}
