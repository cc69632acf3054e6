/*
 * Binds SettingsFragment to its layout: the language view is bound as a RoundTextView and its
 * clicks go to onViewClicked. unbind undoes both and throws if it is called twice.
 */
package com.dratavik.dyedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View tvChangeLanguageView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage' and method 'onViewClicked'");
    target.tvChangeLanguage = Utils.castView(view, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", RoundTextView.class);
    tvChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Called without the clicked view, because this is the only view sent to this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of acting on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeLanguage = null;

    // Detaching the listener drops the view's reference back to the fragment.
    tvChangeLanguageView.setOnClickListener(null);
    tvChangeLanguageView = null;
  }
}
