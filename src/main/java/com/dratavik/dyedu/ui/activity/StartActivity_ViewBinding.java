/*
 * Finds two required buttons in the start screen's view tree, assigns them to the activity and
 * sends clicks on either one to the activity's onViewClicked handler. unbind reverses this by
 * clearing the fields and listeners. It implements Unbinder directly, so there is no parent
 * binding to run.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View bt01View;

  private View bt02View;

  public StartActivity_ViewBinding(StartActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt01, "field 'bt01' and method 'onViewClicked'");
    target.bt01 = Utils.castView(view, R.id.bt01, "field 'bt01'", Button.class);
    bt01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, and passing v lets the handler tell which button was
        // tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt02, "field 'bt02' and method 'onViewClicked'");
    target.bt02 = Utils.castView(view, R.id.bt02, "field 'bt02'", Button.class);
    bt02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Throws on a repeat call, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt01 = null;
    target.bt02 = null;

    bt01View.setOnClickListener(null);
    bt01View = null;
    bt02View.setOnClickListener(null);
    bt02View = null;
  }
}
