/*
 * Binds ThemeListActivity's views in two steps: the superclass binding handles the base views, and
 * this class then binds rvLeft and ivIndicator. unbind reverses the order, clearing these two
 * fields before handing off to super.unbind.
 */
package com.dratavik.dyedu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity_ViewBinding;

public class ThemeListActivity_ViewBinding extends BaseTitleHeadListActivity_ViewBinding {
  /**
   * Separate from the superclass's own reference; nulling it makes a repeated unbind throw here,
   * before super.unbind runs.
   */
  private ThemeListActivity target;

  @UiThread
  public ThemeListActivity_ViewBinding(ThemeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeListActivity_ViewBinding(ThemeListActivity target, View source) {
    // Runs the base lookups first, so a view missing from the base layout throws before rvLeft or
    // ivIndicator are looked up.
    super(target, source);

    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThemeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.ivIndicator = null;

    // Called last, so the base bindings stay intact until this class's fields are cleared.
    super.unbind();
  }
}
