/*
 * Binds CodeLoginFragment's two inputs and two buttons to views from the inflated layout, and
 * routes clicks on both buttons to the fragment's setOnClick through debouncing listeners. unbind
 * clears the fragment's fields, detaches both click listeners and drops its own references. unbind
 * can run only once.
 */
package com.almelio.cn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almelio.cn.R;
import com.qh.scrblibrary.util.CountDownTimerView;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  private CodeLoginFragment target;

  /**
   * The clicked views are kept so that unbind can remove the listeners from the same views they
   * were set on.
   */
  private View btnLoginView;

  private View btnGetCodeView;

  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A single lookup serves as both the field value and the click source; castView then checks
    // its type.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'setOnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'setOnClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownTimerView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnLogin = null;
    target.btnGetCode = null;

    // Listeners are removed as well as the fields nulled, so a later click cannot reach a fragment
    // whose views are gone.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
