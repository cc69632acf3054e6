/*
 * Looks up the shopping cart screen's views in a view tree, stores them in the activity's fields
 * and routes taps on the select-all image and the buy button to activity methods. The constructor
 * binds the base class views first, then this screen's views. It keeps the two clickable views so
 * that unbind can later detach their listeners.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity_ViewBinding;

public class ShoppingCartActivity_ViewBinding extends BaseTitleHeadListActivity_ViewBinding {
  private ShoppingCartActivity target;

  private View ivChooseAllView;

  private View btBuyView;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivChooseAll, "field 'ivChooseAll' and method 'onViewClicked'");
    target.ivChooseAll = Utils.castView(view, R.id.ivChooseAll, "field 'ivChooseAll'", ImageView.class);
    // Kept only so unbind can remove this listener; the field on the activity is cleared
    // separately.
    ivChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btBuy, "method 'btBuy'");
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuy();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChooseAll = null;
    target.tvAllMoney = null;

    ivChooseAllView.setOnClickListener(null);
    ivChooseAllView = null;
    btBuyView.setOnClickListener(null);
    btBuyView = null;

    // The parent unbinds last, after this class has released its own views and listeners.
    super.unbind();
  }
}
