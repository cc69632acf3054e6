/*
 * Looks up ThemeCategoryListActivity's views in a layout and stores them in its fields, and routes
 * taps on five of those views to the activity's onViewClicked. Either constructor does all the
 * lookups. The views that get listeners are also kept in private fields so that unbind can detach
 * the listeners. unbind nulls the activity's view fields, removes every listener, and clears
 * target. A second unbind therefore throws.
 */
package com.dratavik.dyedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.youth.banner.Banner;

public class ThemeCategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private ThemeCategoryListActivity target;

  /**
   * Keeps the ivHead view so unbind can clear its listener; the next four fields do the same for
   * ivMessage, ivQuestion, tvVip02 and tvVip01.
   */
  private View view2131230992;

  private View view2131230999;

  private View view2131231016;

  private View view2131231366;

  private View view2131231365;

  @UiThread
  public ThemeCategoryListActivity_ViewBinding(ThemeCategoryListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeCategoryListActivity_ViewBinding(final ThemeCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view is not of the given type. A
    // layout change that drops or retypes one of these views fails here rather than later as a
    // null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
    // ivHead needs both a field and a listener, so it is found once as a plain View, cast for the
    // field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    view2131230992 = view;
    // All five listeners call the same onViewClicked, so the view passed as v is the only thing
    // that tells which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvApkVersion = Utils.findRequiredViewAsType(source, R.id.tvApkVersion, "field 'tvApkVersion'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvVipTIme = Utils.findRequiredViewAsType(source, R.id.tvVipTIme, "field 'tvVipTIme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQuestion, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
    target.layoutPersonalInfo = Utils.findRequiredViewAsType(source, R.id.layoutPersonalInfo, "field 'layoutPersonalInfo'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // tvVip02 and tvVip01 get only a listener and no activity field; the clicked view is the
    // activity's only handle on them.
    view = Utils.findRequiredView(source, R.id.tvVip02, "method 'onViewClicked'");
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVip01, "method 'onViewClicked'");
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes target into a local and clears the field before any other work, so a repeated call
    // stops at the check below.
    ThemeCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; the activity must not use these fields after
    // unbind.
    target.recyclerView = null;
    target.rvBottom = null;
    target.ivHead = null;
    target.banner = null;
    target.tvApkVersion = null;
    target.tvNickName = null;
    target.ivVip = null;
    target.tvVipTIme = null;
    target.ivQuestion = null;
    target.ivMessage = null;
    target.iv00 = null;
    target.layoutPersonalInfo = null;
    target.nestedScrollView = null;

    // The kept views still hold listeners that reference the activity, so those listeners are
    // removed as well as the references.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
  }
}
