/*
 * Binds WalletFragment to its layout. Seven views are found by id, checked against their expected
 * types and stored in the fragment's fields. Five of them, the three layout views and the two buy
 * views, get debounced listeners that pass the clicked view to the single onViewClicked handler.
 * tvMoney and tvVipTime are only stored. unbind clears all seven fields, detaches the five
 * listeners, and throws if the binding was already cleared.
 */
package com.dratavik.dyedu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener.
   */
  private View layout01View;
  private View layout02View;
  private View layout03View;
  private View ivBuyVipView;
  private View ivBuyVip2View;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout01, "field 'layout01' and method 'onViewClicked'");
    // Cast to Button. If the view with this id has another type, binding fails.
    target.layout01 = Utils.castView(view, R.id.layout01, "field 'layout01'", Button.class);
    layout01View = view;
    // Each clickable view gets its own debounced listener, so a fast double tap sends one click to
    // onViewClicked, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout02, "field 'layout02' and method 'onViewClicked'");
    target.layout02 = Utils.castView(view, R.id.layout02, "field 'layout02'", Button.class);
    layout02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout03, "field 'layout03' and method 'onViewClicked'");
    target.layout03 = Utils.castView(view, R.id.layout03, "field 'layout03'", Button.class);
    layout03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two have no listener, so no extra field is kept for them.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBuyVip, "field 'ivBuyVip' and method 'onViewClicked'");
    target.ivBuyVip = Utils.castView(view, R.id.ivBuyVip, "field 'ivBuyVip'", ImageView.class);
    ivBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBuyVip2, "field 'ivBuyVip2' and method 'onViewClicked'");
    // Bound as a TextView, unlike ivBuyVip, which is an ImageView. The view in the layout must
    // have this type.
    target.ivBuyVip2 = Utils.castView(view, R.id.ivBuyVip2, "field 'ivBuyVip2'", TextView.class);
    ivBuyVip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // Clearing target before anything else makes a second call throw rather than repeat the work
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout01 = null;
    target.layout02 = null;
    target.layout03 = null;
    target.tvMoney = null;
    target.tvVipTime = null;
    target.ivBuyVip = null;
    target.ivBuyVip2 = null;

    // The listeners are removed through the saved views, because the fragment's fields are already
    // null at this point.
    layout01View.setOnClickListener(null);
    layout01View = null;
    layout02View.setOnClickListener(null);
    layout02View = null;
    layout03View.setOnClickListener(null);
    layout03View = null;
    ivBuyVipView.setOnClickListener(null);
    ivBuyVipView = null;
    ivBuyVip2View.setOnClickListener(null);
    ivBuyVip2View = null;
  }
}
