/*
 * Runs a login screen with two tabs, which swap a login fragment and a registration fragment into
 * one frame, plus a QR-code sign-in through the WeChat open SDK. Tapping the WeChat icon posts to
 * the auth endpoint for a signature and starts the SDK's QR authorisation with it. The returned QR
 * image is shown in a dialog, and the code from a finished scan goes to authLogin. authLogin then
 * either stores the user and opens the category list, or, for result 1000, opens the bind screen
 * with the openid the server returns.
 */
package com.dratavik.dyedu.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.auth;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.event.LoginOrRegisterFinishEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.BindWeChatActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.ui.fragment.LoginFragment;
import com.dratavik.dyedu.ui.fragment.RegisterFragment;
import com.dratavik.dyedu.utils.LogUtil;
import com.dratavik.dyedu.view.dialog.ScanWeChatDialog;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tvTab01)
    TextView tvTab01;
    @BindView(R.id.lineTab01)
    RoundTextView lineTab01;
    @BindView(R.id.layoutTab01)
    LinearLayout layoutTab01;
    @BindView(R.id.tvTab02)
    TextView tvTab02;
    @BindView(R.id.lineTab02)
    RoundTextView lineTab02;
    @BindView(R.id.layoutTab02)
    LinearLayout layoutTab02;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * fragmentManager and both fragments are created once in onCreate and reused, so switching
     * tabs back and forth puts the same fragment instances into the frame rather than new ones.
     */
    private FragmentManager fragmentManager;

    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;


    private boolean isUsePassword = true;
    private boolean isRemember = false;


    private CountDownTimer timer;
    IDiffDevOAuth oauth;
    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oauth = DiffDevOAuthFactory.getDiffDevOAuth();



        // This listener only logs; auth() removes it with removeAllListeners before it starts a
        // real attempt.
        oauth.addListener(new OAuthListener() {
            @Override
            public void onAuthGotQrcode(String s, byte[] bytes) {
                LogUtil.i("--->");
            }

            @Override
            public void onQrcodeScanned() {
                LogUtil.i("--->");
            }

            @Override
            public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {
                LogUtil.i("--->");
            }
        });

        fragmentManager = getSupportFragmentManager();
        loginFragment = new LoginFragment();
        loginFragment.setLoginActivity(this);
        registerFragment = new RegisterFragment();
        registerFragment.setLoginActivity(this);
        // Selecting the first tab is posted to the view, so it runs later on the UI thread, after
        // onCreate has returned.
        layoutTab01.post(new Runnable() {
            @Override
            public void run() {
                changeTab(layoutTab01);
            }
        });

        setClickBlankArea2HideSoftInput(true);
    }

    /**
     * Both tabs share this handler. It first restyles the tab headers through initTab and then
     * replaces framelayout's content with the matching fragment. For a view with any other id, no
     * operation is added and the empty transaction is still committed.
     */
    @OnClick({R.id.layoutTab01, R.id.layoutTab02})
    public void changeTab(View view) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.layoutTab01:
                initTab(0);
                transaction.replace(R.id.framelayout, loginFragment);
                break;
            case R.id.layoutTab02:
                initTab(1);
                transaction.replace(R.id.framelayout, registerFragment);
                break;
        }
        // commitAllowingStateLoss does not throw when the activity's state has already been saved;
        // in that case the tab change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({ R.id.ivWeChat})
    public void onViewClicked2(View view) {

        switch (view.getId()) {
            case R.id.ivWeChat:
                auth();
                break;

        }

    }

    /**
     * Holds the value that authLogin sends as "openid": first the authorisation code from the QR
     * flow, then, after result 1000, the openid the server returns. Starts empty.
     */
    private String openId = "";

    /**
     * Posts openId to the authLogin endpoint. Result 1 posts LoginOrRegisterFinishEvent(2) on
     * EventBus, caches the user info, marks the user logged in and opens ThemeCategoryListActivity
     * with type 0. Result 1000 opens BindWeChatActivity with the openid from the response. Any
     * other code only closes the loading indicator.
     */
    private void authLogin(){
        showLoading();
        final HttpRequest httpRequest = new HttpRequest("https://api.learnapp.example/api/users/authLogin");
        httpRequest.add("openid",openId);

        CallServer.getInstance().postRequest("获取签名", httpRequest,
                new HttpResponseListener() {
                    @Override
                    public void onSucceed(String json, Gson gson) {
                        // Loading is closed before parsing, so it is hidden whatever code comes
                        // back.
                        closeLoading();
                        register register = gson.fromJson(json, register.class);
                        if (register.getCode() == 1){
                            EventBus.getDefault().post(new LoginOrRegisterFinishEvent(2));
                            CacheUtils.setUserInfo(register.getData().getUserinfo());
                            CacheUtils.setLogin(true);
                            startActivity(new Intent(getContext(), ThemeCategoryListActivity.class).putExtra("type",0));
                        }else if (register.getCode() == 1000){
                            openId = register.getData().getOpenid();
                            startActivity(new Intent(getContext(), BindWeChatActivity.class).putExtra("openid",openId));
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        closeLoading();
                        ToastUtils.showShort(getString(R.string.toast_server_error));
                    }
                }, getContext());
    }

    private ScanWeChatDialog scanWeChatDialog ;
    /**
     * First step of QR login: fetches the appid, nonce, timestamp and signature from the auth
     * endpoint. Only code 1 starts the SDK flow; any other code closes loading and shows the
     * server's message. On code 1 the loading indicator stays up until the SDK reports a QR code,
     * a scan or completion.
     */
    private void auth(){
        showLoading();
        final HttpRequest httpRequest = new HttpRequest("https://api.learnapp.example/api/users/auth");

        CallServer.getInstance().postRequest("获取签名", httpRequest,
                new HttpResponseListener() {
                    @Override
                    public void onSucceed(String json, Gson gson) {
                        auth auth = gson.fromJson(json, auth.class);
                        if (auth.getCode() == 1){
                            // Detaching, stopping and clearing listeners first cancels any attempt
                            // still running and removes earlier listeners, including the logging
                            // one from onCreate, so only this attempt's callbacks fire.
                            oauth.detach();
                            oauth.stopAuth();
                            oauth.removeAllListeners();
                            oauth.auth(auth.getData().getAppid(), "snsapi_userinfo", auth.getData().getNoncestr(), auth.getData().getTimestamp(), auth.getData().getSignature(), new OAuthListener() {

                                @Override
                                public void onAuthGotQrcode(String s, byte[] bytes) {
                                    closeLoading();
                                    LogUtil.i("-->" + new Gson().toJson(bytes));

                                    // The SDK delivers the QR code as encoded image bytes, which
                                    // are decoded to a Bitmap for the dialog.
                                    Bitmap bitmap =  bytesToBitmap(bytes);

                                    // The dialog is created on the first QR code and reused for
                                    // later attempts.
                                    if (scanWeChatDialog == null)
                                        scanWeChatDialog = new ScanWeChatDialog(getContext());
                                    scanWeChatDialog.setIvCode(bitmap);
                                    scanWeChatDialog.show();
                                }

                                @Override
                                public void onQrcodeScanned() {
                                    closeLoading();
                                    LogUtil.i("-->onQrcodeScanned");
                                }

                                @Override
                                public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
                                    closeLoading();
                                    LogUtil.i("-->onAuthFinish"+authCode+"  "+ oAuthErrCode);
                                    if (scanWeChatDialog != null){
                                        scanWeChatDialog.dismiss();
                                    }

                                    // A null code means nothing is sent on to authLogin; the
                                    // dialog is already dismissed, and the error code is only
                                    // logged.
                                    if (authCode != null){
                                        openId = authCode;
                                        authLogin();
                                    }
                                }
                            });
                        }else{
                            closeLoading();
                            showToast(auth.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        closeLoading();
                        ToastUtils.showShort(getString(R.string.toast_server_error));
                    }
                }, getContext());
    }

    /**
     * Decodes an encoded image byte array into a Bitmap. An empty array gives null without calling
     * BitmapFactory, which itself returns null for bytes it cannot decode. The array must not be
     * null, since its length is read first.
     */
    public Bitmap bytesToBitmap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        else {
            return null;
        }
    }

    /**
     * Resets both tab labels to the inactive colour and hides both underlines, then highlights the
     * label and shows the underline of the given position. 0 is the login tab and 1 the
     * registration tab; any other value leaves both tabs inactive.
     */
    private void initTab(int position) {
        tvTab01.setTextColor(Color.parseColor("#999999"));
        lineTab01.setVisibility(View.INVISIBLE);
        tvTab02.setTextColor(Color.parseColor("#999999"));
        lineTab02.setVisibility(View.INVISIBLE);
        if (position == 0) {
            tvTab01.setTextColor(Color.parseColor("#6c00ff"));
            lineTab01.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvTab02.setTextColor(Color.parseColor("#6c00ff"));
            lineTab02.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the registration tab, exactly as a click on layoutTab02 would.
     */
    public void register() {
        changeTab(layoutTab02);
    }
}
