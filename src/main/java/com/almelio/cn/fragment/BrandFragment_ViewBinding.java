/*
 * Fills BrandFragment's grid and refresh-layout fields with views looked up by id in the inflated
 * layout. Each lookup fails if the view is missing or of the wrong type, and unbind clears both
 * fields.
 */
package com.almelio.cn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.refresh = null;
  }
}
