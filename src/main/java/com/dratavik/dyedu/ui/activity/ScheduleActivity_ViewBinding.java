/*
 * Binds views from an inflated layout onto the fields of a ScheduleActivity and clears those
 * fields again on unbind, while the base class handles the shared title-head views.
 */
package com.dratavik.dyedu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;
import com.joooonho.SelectableRoundedImageView;

public class ScheduleActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
  private ScheduleActivity target;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // With no root view given, lookups search the activity window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    // Base-class views are bound before this activity's own fields.
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type raises an error that names this field.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SelectableRoundedImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // Calling unbind twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv01 = null;
    target.recyclerView = null;
    target.avatar = null;
    target.nickname = null;

    // Base bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
