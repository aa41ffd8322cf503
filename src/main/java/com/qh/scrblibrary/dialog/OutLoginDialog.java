/*
 * Abstract dialog that inflates its layout in the constructor. In onCreate it installs that
 * layout, applies the two cancel flags and wires its two buttons to onClickConfirm and
 * onClickCancel, which subclasses implement.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.qh.scrblibrary.R;

/**
 * Log-out confirmation; the caller decides what confirm and cancel do.
 */
public abstract class OutLoginDialog extends Dialog {
    private View view;
    /**
     * Both flags default to false, so a dialog shown without the setters can't be cancelled from
     * outside its buttons.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public OutLoginDialog(Context context) {
        super(context, R.style.scrb_dialog);
        // Inflated with no parent so it can be set as the content in onCreate.
        view = LayoutInflater.from(context).inflate(R.layout.scrb_out_login_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Read here, so the setters must come before show()
        setCancelable(isCancelable);
        // isBackCancelable is passed to setCanceledOnTouchOutside, so it governs taps outside the
        // dialog.
        setCanceledOnTouchOutside(isBackCancelable);
        view.findViewById(R.id.scrb_btn_confirm).setOnClickListener(this::onClickConfirm);
        view.findViewById(R.id.scrb_btn_cancel).setOnClickListener(this::onClickCancel);
    }

    public void setcancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public void setBackCancelable(boolean isBackCancelable) {
        this.isBackCancelable = isBackCancelable;
    }

    public abstract void onClickConfirm(View view);

    public abstract void onClickCancel(View view);
}
