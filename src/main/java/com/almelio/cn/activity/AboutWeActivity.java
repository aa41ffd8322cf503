/*
 * Shows a static about screen with no presenter and no data load. onCreate inflates the layout and
 * binds the views into the annotated fields, then initView sets the header title, wires the back
 * button to onBackPressed and makes the check-up text show a fixed toast.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class AboutWeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_check_up)
    TextView tvCheckUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view. A missing required view makes the bind fail.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter, and nothing here uses one.
        return null;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        tvHeaderTitle.setText("关于我们");
        btnBack.setOnClickListener(v -> onBackPressed());
        tvCheckUp.setOnClickListener(v -> showToast("已是最新版本"));


    }
}
