package com.dratavik.dyedu.ui.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.dyedu.MyApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局、绑定视图、加载框与提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Dialog loadingDialog;
    private boolean clickBlankArea2HideSoftInput = false;

    public abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the layout is inflated after the language has been
        // applied.
        MyApplication.applyLanguage(this);
        setContentView(setLayoutId());
        // The subclass's *_ViewBinding is found by class name, so the views are bound before any
        // subclass code after super.onCreate runs.
        unbinder = ButterKnife.bind(this);
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        // The dialog is built on first use and reused after that. It cannot be cancelled by the
        // user, so every showLoading needs a matching closeLoading.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // A finishing activity does not show the dialog, because its window may already be going
        // away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void closeLoading() {
        // This is a no-op if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * When on, a touch outside the focused input box hides the soft keyboard.
     */
    public void setClickBlankArea2HideSoftInput(boolean hide) {
        clickBlankArea2HideSoftInput = hide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so there is one check per gesture. The event always goes on
        // to super, so the touched view still gets it.
        if (clickBlankArea2HideSoftInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isTouchInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both sides use screen coordinates. A touch exactly on an edge counts as inside.
        return ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + view.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + view.getHeight();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before unbinding and before super.onDestroy, so it does not
        // outlive the window.
        closeLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
