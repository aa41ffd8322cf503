/*
 * Fills FillingStationActivity's six @BindView fields from the layout and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FillingStationActivity_ViewBinding implements Unbinder {
  private FillingStationActivity target;

  @UiThread
  public FillingStationActivity_ViewBinding(FillingStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillingStationActivity_ViewBinding(FillingStationActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
    // The view with id refresh is cast to the RefreshLayout interface, so whatever sits at that id
    // must implement it or binding throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillingStationActivity target = this.target;
    // Unbinding twice throws. After the first call the activity's view fields are null, which is
    // why setRefresh checks refresh before using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvStation = null;
    target.refresh = null;
  }
}
