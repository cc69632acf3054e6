/*
 * Binds a BaseTitleListActivity's refresh layout, recycler view and empty-state views after the
 * parent binding has set the title bar views. unbind clears these fields, then the parent's.
 */
package com.dratavik.dyedu.ui.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseTitleListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseTitleListActivity target;

  public BaseTitleListActivity_ViewBinding(BaseTitleListActivity target) {
    // Uses the decor view as the search root, so this form works only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleListActivity_ViewBinding(BaseTitleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field smartRefreshLayout is looked up under the id refreshLayout; a missing or wrongly
    // typed view throws, naming the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseTitleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later unbind fail at the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.layoutNoData = null;

    // Runs after this level's fields are cleared, so the parent's own check and its title bar
    // fields are handled last.
    super.unbind();
  }
}
