/*
 * Fills ExhibitionFragment's toolbar, both lists and the refresh layout with views looked up by id
 * in the inflated layout. Each lookup fails if the view is absent or of another type, and unbind
 * sets these fields back to null.
 */
package com.almelio.cn.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ExhibitionFragment_ViewBinding implements Unbinder {
  private ExhibitionFragment target;

  public ExhibitionFragment_ViewBinding(ExhibitionFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.rvHot = null;
    target.rvAll = null;
    target.refresh = null;
  }
}
