/*
 * Binds ResetPasGetCodeFragment to its layout. The constructor finds each of the five views by id,
 * fails if a view is missing or has the wrong type, stores them in the fragment's fields, and
 * sends clicks on the area-code, submit and get-code views to onViewClicked along with the clicked
 * view. unbind reverses this and can run only once.
 */
package com.dratavik.dyedu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class ResetPasGetCodeFragment_ViewBinding implements Unbinder {
  private ResetPasGetCodeFragment target;

  /**
   * Kept so unbind can detach the listeners. etPhone and etCode have no listener, so they need no
   * field here.
   */
  private View tvAreaCodeView;
  private View tvLoginView;
  private View tvGetCodeView;

  public ResetPasGetCodeFragment_ViewBinding(final ResetPasGetCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ResetPasGetCodeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.etPhone = null;
    target.tvLogin = null;
    // After this line tvGetCode is null, and the fragment's network callbacks test for that.
    target.tvGetCode = null;
    target.etCode = null;

    // Removing the listeners drops each view's reference back to the fragment.
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
