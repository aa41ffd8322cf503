/*
 * Binds MineFragment's views from an inflated layout and sends every menu click to its
 * setViewClick. The constructor looks up each required view by id, stores the toolbar, avatar,
 * name and signature views in the fragment's fields, and attaches one debouncing click listener to
 * each of the eight clickable views. unbind reverses all of this and may be called only once.
 */
package com.almelio.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almelio.cn.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to reject a second call.
   */
  private MineFragment target;

  /**
   * The clickable views are held here so unbind can detach their listeners, including the six that
   * have no matching field in MineFragment.
   */
  private View view7f0900d4;

  private View view7f0901da;

  private View view7f0901bc;

  private View view7f0901ce;

  private View view7f0901be;

  private View view7f0901e6;

  private View view7f0901c7;

  private View view7f0901e3;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or holds a view of another type, so a missing view is reported here rather than by a later
    // NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The avatar is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'setViewClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view7f0900d4 = view;
    // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive before the main
    // thread re-enables it, so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'setViewClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // The views from here on are click targets only; the fragment tells them apart by id inside
    // setViewClick.
    view = Utils.findRequiredView(source, R.id.tv_about_we, "method 'setViewClick'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'setViewClick'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'setViewClick'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'setViewClick'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'setViewClick'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'setViewClick'");
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The check runs before target is cleared, so a second unbind throws instead of failing with a
    // NullPointerException on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree.
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener, then the view itself is released.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
  }
}
