/*
 * Binds views in RegisterStep01Activity's layout to the activity's fields and sends clicks on
 * bt01, tvAgree and layoutAgree to onViewClicked(View), passing the clicked view so that one
 * handler can branch on it. The superclass binds its views first, and this class unbinds them
 * last. unbind clears the fields and detaches the listeners, and it works only once.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class RegisterStep01Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterStep01Activity target;

  /**
   * The clickable views are also held here, so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View viewBt01;

  private View viewTvAgree;

  private View viewLayoutAgree;

  public RegisterStep01Activity_ViewBinding(RegisterStep01Activity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStep01Activity_ViewBinding(final RegisterStep01Activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing from the layout or the
    // view is not an EditText.
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    View view;
    // Looked up once as a plain View, so the same reference fills the typed field, the stored copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.bt01, "field 'bt01' and method 'onViewClicked'");
    target.bt01 = Utils.castView(view, R.id.bt01, "field 'bt01'", Button.class);
    viewBt01 = view;
    // The debouncing listener ignores a rapid repeat click instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAgree, "field 'layoutAgree' and method 'onViewClicked'");
    target.layoutAgree = Utils.castView(view, R.id.layoutAgree, "field 'layoutAgree'", LinearLayout.class);
    viewLayoutAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStep01Activity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et01 = null;
    target.bt01 = null;
    target.ivAgree = null;
    target.tvAgree = null;
    target.layoutAgree = null;

    viewBt01.setOnClickListener(null);
    viewBt01 = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
    viewLayoutAgree.setOnClickListener(null);
    viewLayoutAgree = null;

    // The superclass is unbound after this class, which reverses the order used in the
    // constructor.
    super.unbind();
  }
}
