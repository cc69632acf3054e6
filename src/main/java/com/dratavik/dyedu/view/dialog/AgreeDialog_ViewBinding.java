/*
 * Binds AgreeDialog's six view fields to views found by id in a layout and sends clicks on the two
 * buttons to onViewClicked. findRequiredView and findRequiredViewAsType throw if a view is missing
 * or of the wrong type, so the layout must contain every listed id. AgreeDialog binds against its
 * inflated view before setContentView; the one-argument constructor looks in the window's decor
 * view instead.
 */
package com.dratavik.dyedu.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;

public class AgreeDialog_ViewBinding implements Unbinder {
  private AgreeDialog target;

  private View tvSureView;
  private View tvSure2View;

  public AgreeDialog_ViewBinding(AgreeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeDialog_ViewBinding(final AgreeDialog target, View source) {
    this.target = target;

    View view;
    // ivWeChatPay and the two agreement text views are only looked up, as is tv01 below; none of
    // them gets click handling here.
    target.ivWeChatPay = Utils.findRequiredViewAsType(source, R.id.ivWeChatPay, "field 'ivWeChatPay'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvAgreement2 = Utils.findRequiredViewAsType(source, R.id.tvAgreement2, "field 'tvAgreement2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", RoundTextView.class);
    tvSureView = view;
    // Both buttons share onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure2, "field 'tvSure2' and method 'onViewClicked'");
    target.tvSure2 = Utils.castView(view, R.id.tvSure2, "field 'tvSure2'", RoundTextView.class);
    tvSure2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeChatPay = null;
    target.tvAgreement = null;
    target.tvAgreement2 = null;
    target.tvSure = null;
    target.tvSure2 = null;
    target.tv01 = null;

    // Listeners are removed so the views no longer reach the dialog through the click callbacks.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSure2View.setOnClickListener(null);
    tvSure2View = null;
  }
}
