/*
 * Finds UpdateActivity's header, avatar image, two text fields and save button in the given root
 * and writes them into its fields. It routes taps on the avatar and on the save button, through
 * one debounced listener each, to setOnClick with the tapped view. The target and the two
 * clickable views are kept so that unbind can clear the fields, remove both listeners and throw if
 * it is called a second time.
 */
package com.almelio.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almelio.cn.R;

/**
 * Binds UpdateActivity's views and routes the avatar and save taps to setOnClick.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View ivAvatarView;

  private View btnSaveView;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // The default root is the window's decor view, which holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws IllegalStateException naming the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'setOnClick'");
    // The avatar is an ImageView that still takes clicks; setOnClick opens the picker from here.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Debounced: taps that land before the UI thread runs again collapse into one, so a single
    // burst cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'setOnClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.etNickName = null;
    target.etSignature = null;
    target.btnSave = null;

    // Detaching the listeners drops their hold on the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
