/*
 * Binds ResetPasSetPasFragment to its layout. Both password fields, the visibility icon and the
 * submit view are found by id, checked for type and stored in the fragment. Clicks on the icon and
 * the submit view go to onViewClicked with the clicked view. unbind clears the fields and
 * listeners and can be called only once.
 */
package com.dratavik.dyedu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class ResetPasSetPasFragment_ViewBinding implements Unbinder {
  private ResetPasSetPasFragment target;

  /**
   * Only the two clickable views are kept, so that unbind can detach their listeners.
   */
  private View ivShowPasswordView;
  private View tvLoginView;

  public ResetPasSetPasFragment_ViewBinding(final ResetPasSetPasFragment target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // processed, so a quick double tap on the icon does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasSetPasFragment target = this.target;
    // Clearing target first makes a second call throw rather than repeat the work on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPassword2 = null;
    target.ivShowPassword = null;
    target.tvLogin = null;

    // Detaching the listeners drops each view's reference back to the fragment.
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
