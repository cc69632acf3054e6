/*
 * Runs a two-step password reset inside one frame, with a fragment for each step. Both fragments
 * get a reference to this activity, and the code step is shown first. When the first step calls
 * next, the activity stores the phone, area code and code and swaps in the second fragment, which
 * can read them back through the getters.
 */
package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.ui.fragment.ResetPasGetCodeFragment;
import com.dratavik.dyedu.ui.fragment.ResetPasSetPasFragment;

public class FindPasswordActivity extends BaseActivity {


    FrameLayout framelayout;

    private FragmentManager fragmentManager;


    private ResetPasGetCodeFragment resetPasGetCodeFragment;



    private ResetPasSetPasFragment resetPasSetPasFragment;

    private String mobile;
    private String code;
    private String areaCode;
    private int type;
    private CountDownTimer timer;

    public int getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the intent carries no type extra.
        type = getIntent().getIntExtra("type", 0);
        fragmentManager = getSupportFragmentManager();
        resetPasGetCodeFragment = new ResetPasGetCodeFragment();
        resetPasGetCodeFragment.setFindPasswordActivity(this);
        resetPasSetPasFragment = new ResetPasSetPasFragment();
        resetPasSetPasFragment.setFindPasswordActivity(this);
        // framelayout must already be bound here or post throws; posting defers the first fragment
        // swap until the view's message queue runs it.
        framelayout.post(new Runnable() {
            @Override
            public void run() {
                changeTab(0);
            }
        });

        setClickBlankArea2HideSoftInput(true);
    }

    public void changeTab(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any id other than 0 or 1 leaves the transaction empty, so the current fragment stays.
        switch (id) {
            case 0:
                transaction.replace(R.id.framelayout, resetPasGetCodeFragment);
                break;
            case 1:


                transaction.replace(R.id.framelayout, resetPasSetPasFragment);
                break;
        }
        // Commits even after the activity's state has been saved, at the cost that this swap may
        // be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCode() {
        return code;
    }

    public void next(String phone, String areaCode, String code) {

        mobile = phone;
        this.areaCode = areaCode;
        this.code = code;

        // The fields are set before the switch so the second fragment finds them already filled.
        changeTab(1);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_find_password;
    }

    /**
     * Bound to the layoutLeft view, so it closes the activity from either step.
     */
    public void onViewClicked() {
        finish();
    }

}
