/*
 * Binds CreateAccountActivity's views to its fields, attaches one debounced click listener to
 * btSure, and clears both in unbind. The base binding runs first. Each view is then looked up by
 * id under the root and stored on the activity. btSure is also kept here so its listener can be
 * removed later. unbind may run once; a second call throws.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;

public class CreateAccountActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding
{
    private CreateAccountActivity target;
    private View                  btSureView;

    /**
     * Roots every lookup at the window's decor view, so ids are searched across the whole window.
     */
    public CreateAccountActivity_ViewBinding(CreateAccountActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source)
    {
        super(target, source);
        this.target = target;
        target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
        target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
        target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
        target.et04 = Utils.findRequiredViewAsType(source, R.id.et04, "field 'et04'", EditText.class);
        View view;
        // btSure is found once and serves both as the activity's field and as the view whose
        // listener unbind removes.
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'onViewClicked'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", RoundTextView.class);
        btSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        // A missing id or a wrong view class throws during binding, before the activity can use
        // these fields.
        target.et07 = Utils.findRequiredViewAsType(source, R.id.et07, "field 'et07'", EditText.class);
        target.et08 = Utils.findRequiredViewAsType(source, R.id.et08, "field 'et08'", EditText.class);
        target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tvPrefix, "field 'tvPrefix'", TextView.class);
    }

    @Override
    public void unbind()
    {
        CreateAccountActivity target = this.target;
        // Set to null by the first unbind, so a repeated call throws instead of clearing fields
        // twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et01 = null;
        target.et02 = null;
        target.et03 = null;
        target.et04 = null;
        target.btSure = null;
        target.et07 = null;
        target.et08 = null;
        target.tvPrefix = null;
        // Detaching the listener releases the captured activity before the base class clears its
        // own fields.
        btSureView.setOnClickListener(null);
        btSureView = null;
        super.unbind();
    }
}
