/*
 * Binds PasLoginFragment's two input fields and three clickable views from an inflated layout.
 * Each clickable view gets a debouncing listener that forwards to setOnClickView, and the fragment
 * tells the views apart by id. unbind nulls the fragment's fields, detaches the listeners and
 * refuses a second call.
 */
package com.almelio.cn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almelio.cn.R;

public class PasLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private PasLoginFragment target;

  /**
   * The three clickable views are held so unbind can remove their listeners, which close over the
   * fragment.
   */
  private View view7f0901d0;

  private View view7f09006b;

  private View view7f0900f1;

  public PasLoginFragment_ViewBinding(final PasLoginFragment target, View source) {
    this.target = target;

    View view;
    // The phone and password inputs are only read, never clicked, so they get no listener; a
    // missing id or wrong type throws here with the field name.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One lookup serves both the field and the click binding, and the cast checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'setOnClickView'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f0901d0 = view;
    // Debouncing keeps a fast double tap on the login button from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'setOnClickView'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_register, "field 'llToRegister' and method 'setOnClickView'");
    target.llToRegister = Utils.castView(view, R.id.ll_to_register, "field 'llToRegister'", LinearLayout.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasLoginFragment target = this.target;
    // Reading target into a local before nulling it lets the rest of unbind clear the fragment's
    // fields while the binder already counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.llToRegister = null;

    // Removing each listener before dropping the view stops the views from keeping the fragment
    // reachable after its view is destroyed.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
