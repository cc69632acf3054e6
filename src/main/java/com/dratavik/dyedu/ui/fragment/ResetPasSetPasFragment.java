/*
 * Second step of the password reset. The user types a new password twice and submits it with the
 * phone, area code and SMS code that FindPasswordActivity holds. isShowPassword is the only
 * visibility state. setShowPasswordUi applies it to the icon and both fields: first from initView,
 * so input starts masked, then after each toggle. On submit the input is checked, resetpwd posts
 * it, and a code-1 reply either shows a success dialog or closes the activity, depending on the
 * activity's type.
 */
package com.dratavik.dyedu.ui.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.FindPasswordActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;
import com.dratavik.dyedu.view.ResetPasSuccessDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class ResetPasSetPasFragment extends BaseFragment {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.ivShowPassword)
    ImageView ivShowPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Supplies the phone, area code and code, and is the target of the final step. It must be set
     * before a submit, because resetpwd reads it with no null check.
     */
    private FindPasswordActivity findPasswordActivity;
    /**
     * Starts false, so both fields are masked when the view is first built.
     */
    private boolean isShowPassword = false;

    public void setFindPasswordActivity(FindPasswordActivity findPasswordActivity) {
        this.findPasswordActivity = findPasswordActivity;
        setActivity(findPasswordActivity);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_reset_pas;
    }

    @Override
    public void initView() {
        setShowPasswordUi();
    }

    /**
     * Both fields always switch together, so the confirmation is never shown differently from the
     * password.
     */
    private void setShowPasswordUi() {
        if (isShowPassword) {
            ivShowPassword.setImageResource(R.mipmap.res_20200619_17);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivShowPassword.setImageResource(R.mipmap.res_20200619_16);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.ivShowPassword, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivShowPassword:
                isShowPassword = !isShowPassword;
                setShowPasswordUi();
                break;
            case R.id.tvLogin:
                // Only the first field is checked for emptiness, trimmed as it is sent; the
                // equality check below then rejects an empty confirmation.
                if (StringUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtils.showShort("请输入新密码");
                    break;
                }
                // Compares the raw texts, so "abc " and "abc" fail even though both trim to the
                // same value. " abc " in both fields passes, and "abc" is sent.
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtils.showShort("新密码与确认密码不一致");
                    break;
                }
                resetpwd();
                break;
        }
    }

    private void resetpwd() {
        showLoading();
        HttpRequest httpRequest = new HttpRequest("https://service.example/api/users/resetpwd");
        httpRequest.add("mobile", findPasswordActivity.getMobile());
        httpRequest.add("areaCode", findPasswordActivity.getAreaCode());
        // Only the new password comes from this screen. It is trimmed, matching the emptiness
        // check above.
        httpRequest.add("newpassword", etPassword.getText().toString().trim());
        httpRequest.add("captcha", findPasswordActivity.getCode());
        CallServer.getInstance().postRequest("", httpRequest, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson mGson) {
                closeLoading();
                BaseHttpResponse baseHttpResponse = mGson.fromJson(json, BaseHttpResponse.class);
                ToastUtils.showShort(baseHttpResponse.getMsg());
                // Type 0 shows ResetPasSuccessDialog, which is given the activity. Any other type
                // closes the activity at once with no dialog.
                if (baseHttpResponse.getCode() == 1) {
                    if (findPasswordActivity.getType() == 0) {
                        ResetPasSuccessDialog dialog = new ResetPasSuccessDialog(getContext());
                        dialog.setFindPasswordActivity(findPasswordActivity);
                        dialog.show();
                    } else {
                        findPasswordActivity.finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure leaves the screen as it is, so the user can submit again.
                closeLoading();
                ToastUtils.showShort(getString(R.string.toast_server_error));
            }
        }, getContext());
    }
}
