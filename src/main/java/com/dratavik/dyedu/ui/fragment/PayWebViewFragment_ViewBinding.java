/*
 * Binds four views in the fragment's layout to its fields. No click handling is attached, so
 * unbind only has to clear the fields.
 */
package com.dratavik.dyedu.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;

public class PayWebViewFragment_ViewBinding implements Unbinder {
  private PayWebViewFragment target;

  /**
   * target need not be final here because no listener captures it; each lookup throws if its view
   * is missing or of another type.
   */
  public PayWebViewFragment_ViewBinding(PayWebViewFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWebViewFragment target = this.target;
    // Nulling target before the fields are cleared makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.webView = null;
    target.ivQrCode = null;
    target.tvMessage = null;
  }
}
