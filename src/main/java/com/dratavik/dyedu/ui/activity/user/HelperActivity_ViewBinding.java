/*
 * Binds the top bar layout and the WebView of HelperActivity's layout onto its fields, after the
 * parent class has bound the title bar, and clears both again on unbind.
 */
package com.dratavik.dyedu.ui.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity_ViewBinding;

public class HelperActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private HelperActivity target;

  public HelperActivity_ViewBinding(HelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelperActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws, and the parent's
    // cleanup follows the field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.webView = null;

    super.unbind();
  }
}
