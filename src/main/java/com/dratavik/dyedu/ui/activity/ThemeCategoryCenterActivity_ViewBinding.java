/*
 * Binds a ThemeCategoryCenterActivity to its top layout, its banner and three image views, and
 * sends taps on the images to the activity's onViewClicked. The constructor keeps each clickable
 * view in a field of this binding so that unbind can detach its listener. unbind then nulls the
 * activity's fields and those views before handing off to the base binding.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;
import com.youth.banner.Banner;

public class ThemeCategoryCenterActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
  private ThemeCategoryCenterActivity target;

  private View iv01ClickView;

  private View iv02ClickView;

  private View iv03ClickView;

  public ThemeCategoryCenterActivity_ViewBinding(ThemeCategoryCenterActivity target) {
    // Uses the window's decor view as the root of the search, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeCategoryCenterActivity_ViewBinding(final ThemeCategoryCenterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // findRequiredView throws if iv01 is absent, and the description string names both the field
    // and the click method in that error.
    view = Utils.findRequiredView(source, R.id.iv01, "field 'iv01' and method 'onViewClicked'");
    target.iv01 = Utils.castView(view, R.id.iv01, "field 'iv01'", ImageView.class);
    iv01ClickView = view;
    // All three images share onViewClicked, which receives the tapped view so it can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv02, "field 'iv02' and method 'onViewClicked'");
    target.iv02 = Utils.castView(view, R.id.iv02, "field 'iv02'", ImageView.class);
    iv02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv03, "field 'iv03' and method 'onViewClicked'");
    target.iv03 = Utils.castView(view, R.id.iv03, "field 'iv03'", ImageView.class);
    iv03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeCategoryCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.banner = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that capture the activity.
    iv01ClickView.setOnClickListener(null);
    iv01ClickView = null;
    iv02ClickView.setOnClickListener(null);
    iv02ClickView = null;
    iv03ClickView.setOnClickListener(null);
    iv03ClickView = null;

    super.unbind();
  }
}
