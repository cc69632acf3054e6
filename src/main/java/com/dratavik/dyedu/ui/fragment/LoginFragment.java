package com.dratavik.dyedu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.AgreementActivity;
import com.dratavik.dyedu.ui.activity.FindPasswordActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.ui.activity.user.CountryPickActivity;
import com.dratavik.dyedu.ui.activity.user.LoginActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.sahooz.library.Country;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号与密码登录
 */
public class LoginFragment extends BaseFragment {

    TextView tvAreaCode;
    EditText etPhone;
    EditText etPassword;
    ImageView ivShowPassword;
    ImageView ivAgree;
    TextView tvAgreement;
    TextView tvAgreement2;
    TextView tvLogin;
    TextView tvFindPassword;
    TextView tvRegister;

    private LoginActivity loginActivity;
    /**
     * Distinct from the 1113 request code used in ForgetActivity.
     */
    private final int GET_COUNTRY_CODE = 1112;
    private String areaCode = "86";
    private boolean isShowPassword = false;
    private boolean isAgree = false;

    /**
     * Must be called before the register or login buttons are used, since both call loginActivity.
     */
    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        setActivity(loginActivity);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        // Shows the default "+86" and sets the eye and tick icons from their starting false
        // states.
        tvAreaCode.setText("+" + areaCode);
        setShowPasswordUi();
        setAgreeUi();
    }

    private void setShowPasswordUi() {
        ivShowPassword.setImageResource(isShowPassword ? R.mipmap.res_20200619_17 : R.mipmap.res_20200619_16);
        // HideReturnsTransformationMethod shows the password as plain text, and
        // PasswordTransformationMethod masks it.
        etPassword.setTransformationMethod(isShowPassword ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    private void setAgreeUi() {
        ivAgree.setImageResource(isAgree ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAreaCode:
                // Started from the fragment, so the result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(getContext(), CountryPickActivity.class), GET_COUNTRY_CODE);
                break;
            case R.id.ivShowPassword:
                isShowPassword = !isShowPassword;
                setShowPasswordUi();
                break;
            // The tick and the words beside it all tick or untick the agreement.
            case R.id.ivAgree:
            case R.id.tvClickA:
            case R.id.tvClickB:
                isAgree = !isAgree;
                setAgreeUi();
                break;
            case R.id.tvAgreement:
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", 0));
                break;
            case R.id.tvAgreement2:
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tvLogin:
                // The phone is trimmed. The password is checked and sent as typed, so spaces count
                // as characters.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号");
                    break;
                }
                if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showShort("请输入密码");
                    break;
                }
                // Checked last, so an empty field is reported before a missing agreement.
                if (!isAgree) {
                    ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                    break;
                }
                login();
                break;
            case R.id.tvFindPassword:
                startActivity(new Intent(getContext(), FindPasswordActivity.class).putExtra("type", 0));
                break;
            case R.id.tvRegister:
                loginActivity.register();
                break;
        }
    }

    private void login() {
        showLoading();
        HttpRequest request = new HttpRequest("https://api.learnapp.example/api/users/login");
        request.add("mobile", etPhone.getText().toString().trim());
        request.add("password", etPassword.getText().toString());
        request.add("areaCode", areaCode);
        CallServer.getInstance().postRequest("登录", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                register register = gson.fromJson(json, register.class);
                // Only code 1 logs in. Any other code shows the server message and keeps the user
                // on this page.
                if (register.getCode() == 1) {
                    // User info is cached before the login flag and the event, so event listeners
                    // read the new user.
                    CacheUtils.setUserInfo(register.getData().getUserinfo());
                    CacheUtils.setLogin(true);
                    EventBus.getDefault().post(new LoginOrRegisterFinishEvent(1));
                    startActivity(new Intent(getContext(), ThemeCategoryListActivity.class).putExtra("type", 0));
                    // Finishes the hosting LoginActivity, not just this fragment.
                    loginActivity.finish();
                } else {
                    ToastUtils.showShort(register.getMsg());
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes the area code. A cancelled pick keeps the old one.
        if (requestCode == GET_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            areaCode = String.valueOf(Country.fromJson(data.getStringExtra("country")).code);
            tvAreaCode.setText("+" + areaCode);
        }
    }
}
