/*
 * Binds FindPasswordActivity's framelayout field and sends clicks on the layoutLeft view to its
 * onViewClicked. It implements Unbinder directly, so unbind has no parent binding to clear.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    private View layoutLeftView;

    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        View view;
        // The view only takes clicks and is never stored on the activity, so it is kept in
        // layoutLeftView for unbind.
        view = Utils.findRequiredView(source, R.id.layoutLeft, "method 'onViewClicked'");
        layoutLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.framelayout = null;

        layoutLeftView.setOnClickListener(null);
        layoutLeftView = null;

    }
}
