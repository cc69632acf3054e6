package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.ui.activity.AgreementActivity;
import com.dratavik.dyedu.ui.activity.BindWeChatActivity;
import com.dratavik.dyedu.ui.activity.ForgetSuccessActivity;
import com.dratavik.dyedu.ui.activity.RegisterStep01Activity;
import com.dratavik.dyedu.ui.activity.RegisterStep02Activity;
import com.dratavik.dyedu.ui.activity.RegisterStep03Activity;
import com.dratavik.dyedu.ui.activity.StartActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.ui.activity.user.ForgetActivity;
import com.dratavik.dyedu.ui.activity.user.LoginActivity;
import com.dratavik.dyedu.view.dialog.AgreeDialog;
import com.dratavik.dyedu.view.dialog.AgreeDialog2;
import com.dratavik.dyedu.view.dialog.ScanWeChatDialog;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTestBase {

    private LoginActivity loginFromStart() {
        CacheUtils.setAgree(true);
        StartActivity start = start(StartActivity.class);
        click(start, R.id.bt01);
        LoginActivity login = (LoginActivity) follow(start);
        waitFor("login tab", () -> login.findViewById(R.id.etPassword) != null);
        return login;
    }

    @Test
    public void agreeingAtFirstStartIsRememberedAndTheLinksOpenTheTexts() {
        StartActivity start = start(StartActivity.class);
        AgreeDialog dialog = showing(AgreeDialog.class);
        assertNotNull(dialog);
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv01)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(dialog.findViewById(R.id.tv01));
        Activity privacy = follow(start);
        assertTrue(privacy instanceof AgreementActivity);
        assertEquals("隐私政策", text(privacy, R.id.tvTitle));
        assertTrue(text(privacy, R.id.tvContent).startsWith("隐私政策"));

        click(dialog.findViewById(R.id.tvSure2));
        assertFalse(dialog.isShowing());
        assertTrue(CacheUtils.isAgree());
        StartActivity again = start(StartActivity.class);
        assertNull(showing(AgreeDialog.class));
        click(again, R.id.bt02);
        assertTrue(follow(again) instanceof RegisterStep01Activity);
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        StartActivity start = start(StartActivity.class);
        AgreeDialog dialog = showing(AgreeDialog.class);
        click(dialog.findViewById(R.id.tvSure));
        AgreeDialog2 confirm = showing(AgreeDialog2.class);
        click(confirm.findViewById(R.id.tvSure));
        assertFalse(confirm.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
        assertFalse(CacheUtils.isAgree());
    }

    @Test
    public void loginNeedsBothFieldsTheTickAndTheRightPassword() {
        LoginActivity login = loginFromStart();
        click(login, R.id.tvLogin);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.etPhone, "13800000000");
        click(login, R.id.tvLogin);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.tvLogin);
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast());
        assertTrue(api.requests.isEmpty());

        click(login, R.id.tvClickA);
        click(login, R.id.tvLogin);
        waitForToast("手机号或密码错误");
        assertFalse(CacheUtils.isLogin());

        type(login, R.id.etPassword, "123456");
        click(login, R.id.tvLogin);
        waitFor("home", login::isFinishing);
        assertTrue(follow(login) instanceof ThemeCategoryListActivity);
        assertTrue(CacheUtils.isLogin());
        assertEquals("王老师", CacheUtils.getUserInfo().getNickname());
        StartActivity again = start(StartActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(follow(again) instanceof ThemeCategoryListActivity);
    }

    @Test
    public void registerInThreeStepsThenLogInWithTheNewAccount() {
        LoginActivity login = loginFromStart();
        click(login, R.id.layoutTab02);
        waitFor("register tab", () -> login.findViewById(R.id.tvRegisterPhone) != null);
        click(login, R.id.tvRegisterPhone);
        RegisterStep01Activity step1 = (RegisterStep01Activity) follow(login);
        type(step1, R.id.et01, "13900000001");
        click(step1, R.id.bt01);
        assertEquals("请阅读并同意用户协议", lastToast());
        click(step1, R.id.layoutAgree);
        click(step1, R.id.bt01);
        waitForToast("发送成功");
        RegisterStep02Activity step2 = (RegisterStep02Activity) follow(step1);
        assertEquals("验证码已发送至 +86 13900000001", text(step2, R.id.tv01));

        String code = api.smsCode("13900000001", "register");
        type(step2, R.id.et01, code.equals("0000") ? "1111" : "0000");
        click(step2, R.id.bt04);
        waitForToast("验证码不正确");
        type(step2, R.id.et01, code);
        click(step2, R.id.bt04);
        RegisterStep03Activity step3 = (RegisterStep03Activity) waitForStarted(step2);
        type(step3, R.id.et01, "pass01");
        type(step3, R.id.et02, "pass02");
        click(step3, R.id.bt04);
        assertEquals("两次输入的密码不一致", lastToast());
        type(step3, R.id.et02, "pass01");
        click(step3, R.id.bt04);
        waitForToast("注册成功");
        assertEquals("pass01", api.password("13900000001"));
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        assertEquals("13900000001", CacheUtils.getUserInfo().getMobile());

        LoginActivity again = loginFromStart();
        type(again, R.id.etPhone, "13900000001");
        type(again, R.id.etPassword, "pass01");
        click(again, R.id.ivAgree);
        click(again, R.id.tvLogin);
        waitFor("signed in", again::isFinishing);
    }

    @Test
    public void weChatSignInForABoundAndAnUnboundAccount() {
        DiffDevOAuthFactory.StandIn weChat = (DiffDevOAuthFactory.StandIn) DiffDevOAuthFactory.getDiffDevOAuth();
        api.bindWechat("13800000000", "alice");
        LoginActivity login = loginFromStart();
        click(login, R.id.ivWeChat);
        waitFor("QR code", () -> showing(ScanWeChatDialog.class) != null);
        ScanWeChatDialog qr = showing(ScanWeChatDialog.class);
        assertNotNull(((ImageView) qr.findViewById(R.id.ivCode)).getDrawable());
        weChat.reportScan("alice");
        waitFor("signed in", () -> CacheUtils.isLogin());
        assertFalse(qr.isShowing());
        assertEquals("王老师", CacheUtils.getUserInfo().getNickname());
        assertTrue(follow(login) instanceof ThemeCategoryListActivity);

        CacheUtils.setLogin(false);
        click(login, R.id.ivWeChat);
        waitFor("auth", weChat::isWaiting);
        weChat.reportScan("bob");
        BindWeChatActivity bind = (BindWeChatActivity) waitForStarted(login);
        assertFalse(CacheUtils.isLogin());
        type(bind, R.id.etPhone, "13800000000");
        click(bind, R.id.tvGetCode);
        waitForToast("发送成功");
        type(bind, R.id.etCode, api.smsCode("13800000000", "bindwechat"));
        click(bind, R.id.tvBind);
        waitForToast("绑定成功");
        assertTrue(CacheUtils.isLogin());
        assertEquals(bind.getIntent().getStringExtra("openid"), api.openid("13800000000"));
        assertTrue(follow(bind) instanceof ThemeCategoryListActivity);
    }

    @Test
    public void singleScreenResetOpenedByItsIntent() {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.et01, "13800000000");
        click(forget, R.id.tvGetCode);
        waitForToast("发送成功");
        type(forget, R.id.etcode, api.smsCode("13800000000", "resetpwd"));
        type(forget, R.id.et02, "fresh1");
        type(forget, R.id.et03, "fresh2");
        click(forget, R.id.btLogin);
        assertEquals("新密码与确认密码不一致", lastToast());
        type(forget, R.id.et03, "fresh1");
        click(forget, R.id.btLogin);
        waitForToast("重置密码成功");
        assertEquals("fresh1", api.password("13800000000"));
        ForgetSuccessActivity done = (ForgetSuccessActivity) follow(forget);
        click(done, R.id.btLogin);
        assertTrue(done.isFinishing());
    }
}
