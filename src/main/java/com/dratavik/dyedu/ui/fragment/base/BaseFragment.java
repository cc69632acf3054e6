package com.dratavik.dyedu.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavik.dyedu.ui.activity.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 碎片基类：加载布局、绑定视图，每次创建视图都调用 initView
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until setActivity is called; until then showLoading and closeLoading do nothing.
     */
    private BaseActivity activity;
    private Unbinder unbinder;

    public abstract int setLayoutId();

    public abstract void initView();

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        // Bound before initView, so subclasses find their view fields already set.
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, including a return from the back stack, so initView must be
        // safe to call repeatedly.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // ButterKnife's unbind clears the bound fields. Callbacks that arrive later must check
            // views for null, and clearing the unbinder keeps a second call from unbinding twice.
            unbinder = null;
        }
    }

    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void closeLoading() {
        if (activity != null) {
            activity.closeLoading();
        }
    }
}
