/*
 * Assigns and clears BrandActivity's six view fields. Each field is fetched by id from the
 * activity's decor view or from a given root and type-checked, and unbind sets them to null after
 * dropping the target.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rv_brand must be a RecyclerView and refresh must implement RefreshLayout in the layout;
    // otherwise the lookup throws with the quoted field name.
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // The null target left by a first unbind makes every later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvBrand = null;
    target.refresh = null;
  }
}
