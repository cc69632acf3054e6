/*
 * Binds views in RegisterStep02Activity's layout to the activity's fields. Clicks on tv02 and bt04
 * go to onViewClicked(View) with the clicked view, while tv01 and et01 are only looked up. The
 * superclass binds first and unbinds last. unbind clears the fields and listeners and throws if it
 * is called again.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class RegisterStep02Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterStep02Activity target;

  private View viewTv02;

  /**
   * The clickable views are kept so unbind can detach their listeners without going through the
   * target's fields.
   */
  private View viewBt04;

  public RegisterStep02Activity_ViewBinding(RegisterStep02Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStep02Activity_ViewBinding(final RegisterStep02Activity target, View source) {
    super(target, source);

    this.target = target;

    // Views without handlers are bound only as typed fields, so unbind has no listener to remove
    // for them.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    View view;
    // The description string appears in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv02, "field 'tv02' and method 'onViewClicked'");
    target.tv02 = Utils.castView(view, R.id.tv02, "field 'tv02'", TextView.class);
    viewTv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt04, "field 'bt04' and method 'onViewClicked'");
    target.bt04 = Utils.castView(view, R.id.bt04, "field 'bt04'", Button.class);
    viewBt04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStep02Activity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv01 = null;
    target.et01 = null;
    target.tv02 = null;
    target.bt04 = null;

    // Listeners are cleared through the stored views, because the target's fields are already null
    // at this point.
    viewTv02.setOnClickListener(null);
    viewTv02 = null;
    viewBt04.setOnClickListener(null);
    viewBt04 = null;

    super.unbind();
  }
}
