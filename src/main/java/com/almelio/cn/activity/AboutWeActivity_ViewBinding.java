/*
 * Fills and clears the view fields of AboutWeActivity. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root, assigning each
 * annotated field by view id and type. unbind nulls the same fields and drops the target so the
 * views can be released.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name appears in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCheckUp = Utils.findRequiredViewAsType(source, R.id.tv_check_up, "field 'tvCheckUp'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.tvCheckUp = null;
  }
}
