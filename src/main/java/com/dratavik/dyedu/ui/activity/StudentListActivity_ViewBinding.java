/*
 * Binds the student list screen's views and click handlers onto a StudentListActivity, after the
 * base class has bound the shared title-head list views. The constructor looks up each required
 * view in the source tree and stores the choose-all image and layout on the activity. Clicks on
 * the choose-all layout and both image views all go to the activity's single onViewClicked(View)
 * method, which tells them apart by the view passed in. unbind undoes this once; a second call
 * throws.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity_ViewBinding;

public class StudentListActivity_ViewBinding extends BaseTitleHeadListActivity_ViewBinding {
  private StudentListActivity target;

  private View layoutChooseAllView;

  private View iv01View;

  private View iv02View;

  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public StudentListActivity_ViewBinding(StudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivChooseAll = Utils.findRequiredViewAsType(source, R.id.ivChooseAll, "field 'ivChooseAll'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing. The same view is cast into the activity's
    // field and also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layoutChooseAll, "field 'layoutChooseAll' and method 'onViewClicked'");
    target.layoutChooseAll = Utils.castView(view, R.id.layoutChooseAll, "field 'layoutChooseAll'", LinearLayout.class);
    layoutChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv01, "method 'onViewClicked'");
    iv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv02, "method 'onViewClicked'");
    iv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check instead of touching
    // views that were already released.
    this.target = null;

    target.ivChooseAll = null;
    target.layoutChooseAll = null;

    layoutChooseAllView.setOnClickListener(null);
    layoutChooseAllView = null;
    iv01View.setOnClickListener(null);
    iv01View = null;
    iv02View.setOnClickListener(null);
    iv02View = null;

    // The subclass bindings are cleared first, then the base class releases its own.
    super.unbind();
  }
}
