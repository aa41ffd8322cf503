/*
 * Connects an InfoDetailActivity to its header views and the three text views that show the item,
 * and clears them on unbind. A missing view, or one of another type, makes construction fail with
 * an error naming the field.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvContent is later given the rendered HTML, so it must be a TextView in the layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    // Once target is null the binding is spent, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
