/*
 * Binds six views in the fragment's layout to its fields and sends clicks on tvVip to the
 * fragment's no-argument onViewClicked(). unbind may run only once after the constructor: it
 * clears the fields and detaches the single listener.
 */
package com.dratavik.dyedu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * Holds the tvVip view so unbind can remove its click listener.
   */
  private View view2131231364;

  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    // tvVipS is stored without a listener, so tvVip is the only view here that reacts to clicks.
    target.tvVipS = Utils.findRequiredViewAsType(source, R.id.tvVipS, "field 'tvVipS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tvVip, "field 'tvVip'", TextView.class);
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With only one click source, the handler needs no view argument.
        target.onViewClicked();
      }
    });
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layoutVip, "field 'layoutVip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipS = null;
    target.tvVip = null;
    target.layoutVip = null;
    target.recyclerView = null;
    target.layoutNoData = null;
    target.refreshLayout = null;

    view2131231364.setOnClickListener(null);
    view2131231364 = null;
  }
}
