/*
 * Connects HomeFragment's annotated fields and its click handler to the views under a given root.
 * The constructor looks up each view by id, casts it and stores it on the target. For each of the
 * ten clickable views, it also keeps the view in a view… field and attaches a listener that
 * forwards to setOnClickView. unbind reverses this: it nulls every target field and detaches every
 * listener. A second unbind call throws.
 */
package com.almelio.cn.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; set to null once unbound.
   */
  private HomeFragment target;

  private View view2131296746;

  private View view2131296719;

  private View view2131296726;

  private View view2131296727;

  private View view2131296728;

  private View view2131296731;

  private View view2131296357;

  private View view2131296737;

  private View view2131296703;

  private View view2131296736;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent or the view has another
   * type. The quoted description names the field or method in that error, so a layout missing any
   * of these ids fails here rather than later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // view is a scratch variable reused for each clickable view: it is looked up once, cast to the
    // field's type, then kept in its own view… field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'setOnClickView'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296746 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // does not run setOnClickView twice. All ten listeners pass the clicked view, and
    // setOnClickView switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setOnClickView'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.rvExhibition = Utils.findRequiredViewAsType(source, R.id.rv_exhibition, "field 'rvExhibition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_brand, "field 'tvMoreBrand' and method 'setOnClickView'");
    target.tvMoreBrand = Utils.castView(view, R.id.tv_more_brand, "field 'tvMoreBrand'", TextView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_car, "field 'tvMoreCar' and method 'setOnClickView'");
    target.tvMoreCar = Utils.castView(view, R.id.tv_more_car, "field 'tvMoreCar'", TextView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'setOnClickView'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.tvOil92 = Utils.findRequiredViewAsType(source, R.id.tv_oil92, "field 'tvOil92'", TextView.class);
    target.tvOil95 = Utils.findRequiredViewAsType(source, R.id.tv_oil95, "field 'tvOil95'", TextView.class);
    target.tvOil98 = Utils.findRequiredViewAsType(source, R.id.tv_oil98, "field 'tvOil98'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'setOnClickView'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // tv_oil_price, tv_filling_station, tv_articles and tv_oil_info have no field on the fragment.
    // They are kept only here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_oil_price, "method 'setOnClickView'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filling_station, "method 'setOnClickView'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_articles, "method 'setOnClickView'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_info, "method 'setOnClickView'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling these drops the fragment's references to the old views. Any code that still runs
    // afterwards and uses one of them will see null.
    target.tvAddress = null;
    target.tvSearch = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.tvMore = null;
    target.rvExhibition = null;
    target.tvMoreBrand = null;
    target.rvBrand = null;
    target.tvMoreCar = null;
    target.rvCar = null;
    target.tvNotice = null;
    target.tvOil92 = null;
    target.tvOil95 = null;
    target.tvOil98 = null;
    target.btnClose = null;
    target.llNotice = null;

    // Each listener captures target, so detaching it stops the views from holding on to the
    // fragment. Each view… field is then nulled so this object holds no views either.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
