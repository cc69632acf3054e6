/*
 * Binds InputCdkActivity's input et and the ivBuyVip2 button, whose clicks run onViewClicked,
 * after the parent title bindings are made. unbind clears both fields, detaches the click listener
 * and then clears the parent bindings.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;

public class InputCdkActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
    private InputCdkActivity target;

    private View ivBuyVip2View;

    public InputCdkActivity_ViewBinding(InputCdkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputCdkActivity_ViewBinding(final InputCdkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener; castView then checks that the
        // view found is a RoundTextView.
        view = Utils.findRequiredView(source, R.id.ivBuyVip2, "field 'ivBuyVip2' and method 'onViewClicked'");
        target.ivBuyVip2 = Utils.castView(view, R.id.ivBuyVip2, "field 'ivBuyVip2'", RoundTextView.class);
        ivBuyVip2View = view;
        // Debounced, so rapid repeated taps are filtered before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InputCdkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.ivBuyVip2 = null;

        // Uses the saved view rather than target.ivBuyVip2, which was just set to null.
        ivBuyVip2View.setOnClickListener(null);
        ivBuyVip2View = null;

        super.unbind();
    }
}
