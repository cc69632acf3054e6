/*
 * Binds the views of ForgetActivity's layout onto its fields and routes clicks to its handlers, on
 * top of the title bar bindings set up by the parent binding class. The constructor looks each
 * view up by id from the source view, casts it to the field's type and assigns it. Four clickable
 * views also get a debouncing listener, and their View references are kept so that unbind can
 * detach those listeners. unbind may run only once: it nulls every field it set, clears the
 * listeners and then lets the parent release its own bindings.
 */
package com.dratavik.dyedu.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ForgetActivity target;

  private View tvGetCodeView;
  private View btLoginView;
  private View tvGetAreaCodeView;
  private View ivAreaChooseView;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be set, or the required lookups fail.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout, so a layout edit that drops one of these ids shows up here, at bind
    // time.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.et01 = Utils.findRequiredViewAsType(source, R.id.et01, "field 'et01'", EditText.class);
    target.layout04 = Utils.findRequiredViewAsType(source, R.id.layout04, "field 'layout04'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on the code button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et02 = Utils.findRequiredViewAsType(source, R.id.et02, "field 'et02'", EditText.class);
    target.et03 = Utils.findRequiredViewAsType(source, R.id.et03, "field 'et03'", EditText.class);
    // btLogin shares onViewClicked with tvGetCode; the handler receives the clicked view, which is
    // what it can use to tell the two apart.
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etcode = Utils.findRequiredViewAsType(source, R.id.etcode, "field 'etcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetAreaCode, "field 'tvGetAreaCode' and method 'onViewClicked2'");
    target.tvGetAreaCode = Utils.castView(view, R.id.tvGetAreaCode, "field 'tvGetAreaCode'", TextView.class);
    tvGetAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The area code text and the arrow image both call onViewClicked2, so a tap on either triggers
    // the same handler.
    view = Utils.findRequiredView(source, R.id.ivAreaChoose, "field 'ivAreaChoose' and method 'onViewClicked2'");
    target.ivAreaChoose = Utils.castView(view, R.id.ivAreaChoose, "field 'ivAreaChoose'", ImageView.class);
    ivAreaChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.et01 = null;
    target.layout04 = null;
    target.tvGetCode = null;
    target.et02 = null;
    target.et03 = null;
    target.btLogin = null;
    target.etcode = null;
    target.tvGetAreaCode = null;
    target.ivAreaChoose = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point back to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvGetAreaCodeView.setOnClickListener(null);
    tvGetAreaCodeView = null;
    ivAreaChooseView.setOnClickListener(null);
    ivAreaChooseView = null;

    // The parent's unbind runs last and releases the title bar bindings after this class's own.
    super.unbind();
  }
}
