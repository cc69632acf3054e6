/*
 * Connects views in the login fragment's layout to the fragment's fields and sends clicks on ten
 * of them to its single onViewClicked(View) handler. The constructor finds each view by resource
 * id under the source view and assigns it to the target's field. For each clickable view it also
 * keeps a private reference and attaches a debounced listener. unbind may run only once after the
 * constructor: it clears the fragment's fields, then uses the kept references to detach every
 * listener and drop the views.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private LoginFragment target;

  /**
   * Each View field below holds one clickable view so unbind can remove its listener later; this
   * one holds tvAreaCode.
   */
  private View view2131231305;

  private View view2131231026;

  private View view2131230947;

  private View view2131231300;

  private View view2131231301;

  /**
   * Holds tvClickA, which has no field on the fragment, so this reference is unbind's only way to
   * reach it.
   */
  private View view2131231311;

  /**
   * Holds tvLogin.
   */
  private View view2131231329;

  private View view2131231319;

  private View view2131231345;

  /**
   * Holds tvClickB, also kept only for unbinding.
   */
  private View view2131231312;

  /**
   * target is final because each anonymous listener captures it; a missing view, or one of the
   * wrong type, makes a lookup throw with the description string in its message.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, so the same object serves as both
    // the typed field and the listener's host.
    view = Utils.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
    view2131231305 = view;
    // The debouncing listener ignores rapid repeat clicks; passing the clicked view lets the one
    // shared handler tell the ten sources apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone and etPassword get fields only; no click listener is attached to them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement2, "field 'tvAgreement2' and method 'onViewClicked'");
    target.tvAgreement2 = Utils.castView(view, R.id.tvAgreement2, "field 'tvAgreement2'", TextView.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPassword, "field 'tvFindPassword' and method 'onViewClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tvFindPassword, "field 'tvFindPassword'", TextView.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvClickA and tvClickB are bound for clicks only and are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tvClickA, "method 'onViewClicked'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClickB, "method 'onViewClicked'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call throw instead of touching
    // the fragment again.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the unbound views.
    target.tvAreaCode = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.ivAgree = null;
    target.tvAgreement = null;
    target.tvAgreement2 = null;
    target.tvLogin = null;
    target.tvFindPassword = null;
    target.tvRegister = null;

    // Removing each listener drops the view's link to the listener and, through it, to the
    // fragment; each kept reference is then nulled.
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
  }
}
