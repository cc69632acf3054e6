/*
 * Binds CreateStudentAccountActivity's layout views to its fields and sends btSure clicks to its
 * onViewClicked, after BaseTitleHeadActivity_ViewBinding has made its own bindings. unbind undoes
 * this in reverse: it clears the seven EditText fields and the button, detaches the listener, then
 * lets the parent clear its bindings.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;

public class CreateStudentAccountActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
    private CreateStudentAccountActivity target;

    /**
     * Holds the clicked view so unbind can remove its listener without going through the
     * activity's field.
     */
    private View btSureView;

    public CreateStudentAccountActivity_ViewBinding(CreateStudentAccountActivity target) {
        // Uses the window's decor view as the root, so every id is searched for within the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CreateStudentAccountActivity_ViewBinding(final CreateStudentAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout change fails here at bind time.
        target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
        target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
        target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
        target.et04 = Utils.findRequiredViewAsType(source, R.id.et04, "field 'et04'", EditText.class);
        target.et05 = Utils.findRequiredViewAsType(source, R.id.et05, "field 'et05'", EditText.class);
        target.et06 = Utils.findRequiredViewAsType(source, R.id.et06, "field 'et06'", EditText.class);
        target.et07 = Utils.findRequiredViewAsType(source, R.id.et07, "field 'et07'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'onViewClicked'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", RoundTextView.class);
        btSureView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CreateStudentAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et01 = null;
        target.et02 = null;
        target.et03 = null;
        target.et04 = null;
        target.et05 = null;
        target.et06 = null;
        target.et07 = null;
        target.btSure = null;

        btSureView.setOnClickListener(null);
        btSureView = null;

        super.unbind();
    }
}
