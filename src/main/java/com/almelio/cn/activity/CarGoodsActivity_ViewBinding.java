/*
 * Sets CarGoodsActivity's header views and goods RecyclerView from a root view by id, and clears
 * them on unbind.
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

/**
 * Binds CarGoodsActivity's header and goods list by id.
 */
public class CarGoodsActivity_ViewBinding implements Unbinder {
  private CarGoodsActivity target;

  public CarGoodsActivity_ViewBinding(CarGoodsActivity target) {
    // Delegates with the decor view, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CarGoodsActivity_ViewBinding(CarGoodsActivity target, View source) {
    this.target = target;

    // Throws if btn_back is absent or not a TextView; each line below does the same with its own
    // type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rv_goods has to be a RecyclerView, since initView sets its layout manager and adapter.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarGoodsActivity target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvGoods = null;
  }
}
