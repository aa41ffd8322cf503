/*
 * Assigns and clears the ten view fields AllOilPriceActivity uses, including the RecyclerView, the
 * three price TextViews and the RefreshLayout. Each field is found by id in the decor view or in a
 * given root and checked against its declared type. unbind nulls them all and forgets the target.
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

public class AllOilPriceActivity_ViewBinding implements Unbinder {
  private AllOilPriceActivity target;

  public AllOilPriceActivity_ViewBinding(AllOilPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOilPriceActivity_ViewBinding(AllOilPriceActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv92 = Utils.findRequiredViewAsType(source, R.id.tv_92, "field 'tv92'", TextView.class);
    target.tv95 = Utils.findRequiredViewAsType(source, R.id.tv_95, "field 'tv95'", TextView.class);
    target.tv98 = Utils.findRequiredViewAsType(source, R.id.tv_98, "field 'tv98'", TextView.class);
    // refresh is declared as the RefreshLayout interface, so the view at that id must implement it
    // or the type check in the lookup throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllOilPriceActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, and the field nulling below works on the
    // local copy.
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvPrice = null;
    target.tvAddress = null;
    target.tv92 = null;
    target.tv95 = null;
    target.tv98 = null;
    target.refresh = null;
  }
}
