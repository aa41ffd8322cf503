/*
 * Shows a full-width dialog at the bottom of the screen with two buttons. A click on either button
 * goes to the abstract onGd or onBd that a subclass supplies. The constructor inflates the layout
 * and finds the buttons, and onCreate sets the content, the cancel flags, the window placement and
 * the listeners.
 */
package com.almelio.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.almelio.cn.R;

/**
 * @desc 导航dialog
 */
public abstract class NavigationDialog extends Dialog {
    private TextView btn_bd;
    private TextView btn_gd;
    private View view;
    /**
     * Both flags default to false and are read only in onCreate. They must be set before the
     * dialog is first shown; a later change is not applied. isCancelable controls cancelling by
     * the back key, and isBackCancelable in fact controls cancelling by a touch outside the
     * dialog.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public NavigationDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.navigation_dialog, null);
        btn_gd=view.findViewById(R.id.btn_gd);
        btn_bd=view.findViewById(R.id.btn_bd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // Bottom gravity with a MATCH_PARENT width and a WRAP_CONTENT height places the dialog
        // across the bottom of the screen, only as tall as its content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        btn_gd.setOnClickListener(v -> {
            onGd(v);
        });
        btn_bd.setOnClickListener(v -> {
            onBd(v);
        });
    }

    public void setcancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public void setBackCancelable(boolean isBackCancelable) {
        this.isBackCancelable = isBackCancelable;
    }

    public abstract void onBd(View view);
    public abstract void onGd(View view);
}
