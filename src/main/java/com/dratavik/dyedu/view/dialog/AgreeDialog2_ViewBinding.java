/*
 * Binds AgreeDialog2's two button fields to views in a layout and sends both buttons' clicks to
 * onViewClicked, which tells them apart by id. AgreeDialog2 binds against its inflated view; the
 * one-argument constructor uses the window's decor view instead. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dratavik.dyedu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;

public class AgreeDialog2_ViewBinding implements Unbinder {
  private AgreeDialog2 target;

  private View tvSureView;
  private View tvSure2View;

  public AgreeDialog2_ViewBinding(AgreeDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeDialog2_ViewBinding(final AgreeDialog2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", RoundTextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // posted by the previous click, so a quick double tap reaches onViewClicked once.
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
  }

  @Override
  public void unbind() {
    AgreeDialog2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvSure2 = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSure2View.setOnClickListener(null);
    tvSure2View = null;
  }
}
