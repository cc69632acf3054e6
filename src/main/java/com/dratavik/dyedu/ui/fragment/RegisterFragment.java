package com.dratavik.dyedu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.RegisterStep01Activity;
import com.dratavik.dyedu.ui.activity.user.LoginActivity;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;

/**
 * 注册页签：进入三步注册
 */
public class RegisterFragment extends BaseFragment {

    private LoginActivity loginActivity;

    /**
     * Also hands the activity to the base class, so showLoading and closeLoading reach it. The
     * button's Intent is built from loginActivity, so this must be called before the tab can be
     * tapped.
     */
    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        setActivity(loginActivity);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached here rather than in initView, because only onViewCreated
        // receives the inflated view.
        view.findViewById(R.id.tvRegisterPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(loginActivity, RegisterStep01Activity.class));
            }
        });
    }
}
