/*
 * Binds a list screen's views on top of the head-image binding: the refresh layout, the recycler
 * view, and the empty-state image, text and container. The super chain runs first, so the title
 * and head image fields are set before these. unbind clears these fields, then hands off to the
 * parent levels in turn.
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

public class BaseTitleHeadListActivity_ViewBinding extends BaseTitleHeadActivity_ViewBinding {
  private BaseTitleHeadListActivity target;

  public BaseTitleHeadListActivity_ViewBinding(BaseTitleHeadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleHeadListActivity_ViewBinding(BaseTitleHeadListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field smartRefreshLayout maps to the view id refreshLayout, not an id of the same name.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // All five views are required; if any is absent from the layout, construction fails.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseTitleHeadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw here, before any field is touched.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.layoutNoData = null;

    // Delegates last, so the head image and then the title bar fields are cleared after the list
    // fields.
    super.unbind();
  }
}
