/*
 * Binds et01, et02 and bt04 in RegisterStep03Activity's layout and routes bt04 clicks through a
 * debouncing listener. The superclass binds first and unbinds last. unbind nulls the fields and
 * the listener and throws on a second call.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class RegisterStep03Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterStep03Activity target;

  private View viewBt04;

  public RegisterStep03Activity_ViewBinding(RegisterStep03Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStep03Activity_ViewBinding(final RegisterStep03Activity target, View source) {
    super(target, source);

    this.target = target;

    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
    View view;
    // bt04 is the only clickable view here, so one stored reference is enough for unbind.
    view = Utils.findRequiredView(source, R.id.bt04, "field 'bt04' and method 'onViewClicked'");
    target.bt04 = Utils.castView(view, R.id.bt04, "field 'bt04'", Button.class);
    viewBt04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no argument, so the clicked view is not passed through.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStep03Activity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et01 = null;
    target.et02 = null;
    target.bt04 = null;

    // The listener is removed through the stored view, not through the nulled field.
    viewBt04.setOnClickListener(null);
    viewBt04 = null;

    super.unbind();
  }
}
