package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;

import com.dratavik.dyedu.ui.activity.FindPasswordActivity;
import com.dratavik.dyedu.ui.activity.user.CountryPickActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ResetPasswordTest extends AppTestBase {

    private static final String PHONE = "13800000000";

    private FindPasswordActivity sendCode() {
        FindPasswordActivity activity = start(FindPasswordActivity.class);
        type(activity, R.id.etPhone, PHONE);
        click(activity, R.id.tvGetCode);
        waitForToast("发送成功");
        return activity;
    }

    private void passCodeStep(FindPasswordActivity activity) {
        type(activity, R.id.etCode, api.smsCode(PHONE, "resetpwd"));
        click(activity, R.id.tvLogin);
        waitFor("set-password step", () -> activity.findViewById(R.id.etPassword2) != null);
    }

    @Test
    public void resetBySmsEndsInSuccessDialogAndServerHoldsNewPassword() {
        FindPasswordActivity activity = sendCode();
        assertFalse("send button waits out its countdown", activity.findViewById(R.id.tvGetCode).isClickable());
        passCodeStep(activity);

        type(activity, R.id.etPassword, "newpass1");
        type(activity, R.id.etPassword2, "newpass1");
        click(activity, R.id.tvLogin);
        waitForToast("重置密码成功");
        assertEquals("newpass1", api.password(PHONE));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tvBackLogin));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendingNeedsAPhoneTheServerKnows() {
        FindPasswordActivity activity = start(FindPasswordActivity.class);
        click(activity, R.id.tvGetCode);
        assertEquals("请输入手机号", lastToast());
        assertTrue(api.requests.isEmpty());

        type(activity, R.id.etPhone, "13900000009");
        click(activity, R.id.tvGetCode);
        waitForToast("手机号未注册");
        assertTrue("a refused send can be retried at once", activity.findViewById(R.id.tvGetCode).isClickable());
    }

    @Test
    public void leavingTheFirstStepBeforeTheSendRepliesKeepsTheScreen() {
        FindPasswordActivity activity = start(FindPasswordActivity.class);
        type(activity, R.id.etPhone, PHONE);
        activity.findViewById(R.id.tvGetCode).performClick();
        // the second step replaces the first, as a checked code does, before the reply comes
        activity.changeTab(1);
        activity.getSupportFragmentManager().executePendingTransactions();
        waitForToast("发送成功");
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.etPassword2) != null);
    }

    @Test
    public void wrongCodeKeepsTheFirstStep() {
        FindPasswordActivity activity = sendCode();
        click(activity, R.id.tvLogin);
        assertEquals("请输入验证码", lastToast());

        String right = api.smsCode(PHONE, "resetpwd");
        type(activity, R.id.etCode, right.equals("0000") ? "1111" : "0000");
        click(activity, R.id.tvLogin);
        waitForToast("验证码不正确");
        assertNull(activity.findViewById(R.id.etPassword2));
    }

    @Test
    public void emptyOrMismatchedNewPasswordIsNotSent() {
        FindPasswordActivity activity = sendCode();
        passCodeStep(activity);
        int before = api.requests.size();

        EditText password = activity.findViewById(R.id.etPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.ivShowPassword);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(activity, R.id.tvLogin);
        assertEquals("请输入新密码", lastToast());
        type(activity, R.id.etPassword, "abc123");
        type(activity, R.id.etPassword2, "abc124");
        click(activity, R.id.tvLogin);
        assertEquals("新密码与确认密码不一致", lastToast());
        assertEquals(before, api.requests.size());
        assertEquals("123456", api.password(PHONE));
    }

    @Test
    public void pickedCountryIsShownAndSent() {
        FindPasswordActivity activity = start(FindPasswordActivity.class);
        click(activity, R.id.tvAreaCode);
        Intent asked = shadowOf(activity).peekNextStartedActivity();
        Activity picker = follow(activity);
        assertTrue(picker instanceof CountryPickActivity);

        ListView list = picker.findViewById(R.id.lvCountry);
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("+852", text(activity, R.id.tvAreaCode));

        type(activity, R.id.etPhone, PHONE);
        click(activity, R.id.tvGetCode);
        waitForToast("发送成功");
        assertTrue(api.requests.get(0), api.requests.get(0).contains("areaCode=852"));
    }
}
