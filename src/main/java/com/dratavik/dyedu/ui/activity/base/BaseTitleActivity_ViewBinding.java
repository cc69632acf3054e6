/*
 * Finds the back area and title text in a view tree and stores them in a BaseTitleActivity's
 * fields. unbind clears them and may run only once.
 */
package com.dratavik.dyedu.ui.activity.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Searches the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layoutLeft, "field 'layoutLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLeft = null;
    target.tvTitle = null;
  }
}
