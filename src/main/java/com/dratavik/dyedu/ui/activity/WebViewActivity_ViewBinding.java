/*
 * Binds WebViewActivity's webView and pp fields on top of the base title-head binding. The
 * superclass constructor runs its lookups before these two. On unbind this class clears its own
 * two fields, then calls super.unbind.
 */
package com.dratavik.dyedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
  /**
   * Cleared by unbind; null means this level was already unbound.
   */
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required type is the WebView class imported from com.tencent.smtt.sdk, so the layout
    // must use that class for this id, or the lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pp = Utils.findRequiredViewAsType(source, R.id.pp, "field 'pp'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pp = null;

    // The base bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
