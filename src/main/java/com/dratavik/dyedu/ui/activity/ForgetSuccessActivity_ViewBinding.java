/*
 * Binds ForgetSuccessActivity's layoutTop, et01 and et02 fields and sends btLogin clicks to its
 * onViewClicked, on top of the title bindings from BaseTitleActivity_ViewBinding. et01 and et02
 * are bound as TextView, so the layout may use any TextView subclass under those ids.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class ForgetSuccessActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ForgetSuccessActivity target;

    private View btLoginView;

    public ForgetSuccessActivity_ViewBinding(ForgetSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetSuccessActivity_ViewBinding(final ForgetSuccessActivity target, View source) {
        // The parent binding runs first here, and unbind calls the parent last, so the two
        // bindings nest.
        super(target, source);

        this.target = target;

        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
        target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", TextView.class);
        target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", TextView.class);
        View view;
        // btLogin has no field on the activity; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.btLogin, "method 'onViewClicked'");
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetSuccessActivity target = this.target;
        // Throws on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTop = null;
        target.et01 = null;
        target.et02 = null;

        btLoginView.setOnClickListener(null);
        btLoginView = null;

        super.unbind();
    }
}
