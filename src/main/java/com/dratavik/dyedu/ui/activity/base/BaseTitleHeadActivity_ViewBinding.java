/*
 * Adds the head image view to the title bar binding. Parent fields are bound first, and this level
 * clears its own field before delegating to the parent's unbind.
 */
package com.dratavik.dyedu.ui.activity.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class BaseTitleHeadActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseTitleHeadActivity target;

  public BaseTitleHeadActivity_ViewBinding(BaseTitleHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleHeadActivity_ViewBinding(BaseTitleHeadActivity target, View source) {
    super(target, source);

    // This level keeps its own typed reference, separate from the parent's, so each level detects
    // a repeated unbind on its own.
    this.target = target;

    target.ivTopTitleHead = Utils.findRequiredViewAsType(source, R.id.ivTopTitleHead, "field 'ivTopTitleHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseTitleHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopTitleHead = null;

    // Called last, so the parent still runs its own already-cleared check and clears the title bar
    // fields.
    super.unbind();
  }
}
