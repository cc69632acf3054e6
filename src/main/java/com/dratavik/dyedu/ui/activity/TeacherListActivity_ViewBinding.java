/*
 * Binds the teacher list screen's count text view and its top image click onto a
 * TeacherListActivity, on top of the base title-head list bindings. The constructor stores tvNum
 * on the activity and keeps the ivTop01 view so unbind can detach its listener before the base
 * class clears its own bindings.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity_ViewBinding;

public class TeacherListActivity_ViewBinding extends BaseTitleHeadListActivity_ViewBinding {
  private TeacherListActivity target;

  private View ivTop01View;

  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivTop01, "method 'onViewClicked'");
    ivTop01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, so the activity is not told which view fired; only
        // ivTop01 is wired to it here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.tvNum = null;

    ivTop01View.setOnClickListener(null);
    ivTop01View = null;

    super.unbind();
  }
}
