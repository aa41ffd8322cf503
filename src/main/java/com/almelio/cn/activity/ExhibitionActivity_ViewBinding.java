/*
 * Sets ExhibitionActivity's header views, list and refresh layout from a root view by id, and
 * clears all six on unbind.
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

/**
 * Binds ExhibitionActivity's header, list and refresh views by id.
 */
public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    // The one-argument form takes the decor view as root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionActivity_ViewBinding(ExhibitionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different type; the quoted name only
    // appears in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvExhibition = Utils.findRequiredViewAsType(source, R.id.rv_exhibition, "field 'rvExhibition'", RecyclerView.class);
    // refresh is looked up as the RefreshLayout interface, so whatever view has this id must
    // implement it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitionActivity target = this.target;
    // A null target means the views were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvExhibition = null;
    target.refresh = null;
  }
}
