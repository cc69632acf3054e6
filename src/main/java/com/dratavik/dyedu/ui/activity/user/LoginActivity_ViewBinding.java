/*
 * Binds LoginActivity's tab headers, underlines, WeChat icon and fragment frame onto its fields
 * and wires its clicks: both tab layouts call changeTab, and the icon calls onViewClicked2. It has
 * no parent binding, so it implements Unbinder directly, and its unbind does no parent cleanup.
 * The three clickable views are kept so that unbind can remove their listeners.
 */
package com.dratavik.dyedu.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View layoutTab01View;
  private View layoutTab02View;
  private View ivWeChatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookups at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tvTab01, "field 'tvTab01'", TextView.class);
    target.lineTab01 = Utils.findRequiredViewAsType(source, R.id.lineTab01, "field 'lineTab01'", RoundTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutTab01, "field 'layoutTab01' and method 'changeTab'");
    target.layoutTab01 = Utils.castView(view, R.id.layoutTab01, "field 'layoutTab01'", LinearLayout.class);
    layoutTab01View = view;
    // The listener passes on the tapped view itself, and changeTab chooses the fragment from that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTab(p0);
      }
    });
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tvTab02, "field 'tvTab02'", TextView.class);
    target.lineTab02 = Utils.findRequiredViewAsType(source, R.id.lineTab02, "field 'lineTab02'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab02, "field 'layoutTab02' and method 'changeTab'");
    target.layoutTab02 = Utils.castView(view, R.id.layoutTab02, "field 'layoutTab02'", LinearLayout.class);
    layoutTab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeChat, "field 'ivWeChat' and method 'onViewClicked2'");
    target.ivWeChat = Utils.castView(view, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    ivWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // framelayout is the container whose content changeTab replaces, so this id must match the
    // R.id.framelayout used there.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab01 = null;
    target.lineTab01 = null;
    target.layoutTab01 = null;
    target.tvTab02 = null;
    target.lineTab02 = null;
    target.layoutTab02 = null;
    target.ivWeChat = null;
    target.framelayout = null;

    // Removing the listeners stops further clicks from reaching the activity after it has been
    // unbound.
    layoutTab01View.setOnClickListener(null);
    layoutTab01View = null;
    layoutTab02View.setOnClickListener(null);
    layoutTab02View = null;
    ivWeChatView.setOnClickListener(null);
    ivWeChatView = null;
  }
}
