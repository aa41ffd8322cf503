/*
 * Connects a LoginActivity to its back label, tab radio group and buttons, form container and
 * agreement text, and clears them on unbind. A lookup that finds no view, or a view of another
 * type, makes construction fail with an error naming the field.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almelio.cn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so it must already hold the login layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rgBtn = Utils.findRequiredViewAsType(source, R.id.rg_btn, "field 'rgBtn'", RadioGroup.class);
    // fl_info is the container LoginActivity adds the login forms to.
    target.flInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'flInfo'", FrameLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rbCodeLogin = Utils.findRequiredViewAsType(source, R.id.rb_code_login, "field 'rbCodeLogin'", RadioButton.class);
    target.rbPswLogin = Utils.findRequiredViewAsType(source, R.id.rb_psw_login, "field 'rbPswLogin'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Setting target to null first means a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.toolbar = null;
    target.rgBtn = null;
    target.flInfo = null;
    target.tvInfo = null;
    target.rbCodeLogin = null;
    target.rbPswLogin = null;
  }
}
