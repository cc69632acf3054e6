/*
 * Connects a ThemeCategoryCenter2Activity to its views with Butter Knife. The constructor runs the
 * base binding first, then finds the RelativeLayout with id layoutTop and stores it on the
 * activity. unbind clears that field before the base unbind runs.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class ThemeCategoryCenter2Activity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ThemeCategoryCenter2Activity target;

  public ThemeCategoryCenter2Activity_ViewBinding(ThemeCategoryCenter2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemeCategoryCenter2Activity_ViewBinding(ThemeCategoryCenter2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThemeCategoryCenter2Activity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;

    super.unbind();
  }
}
