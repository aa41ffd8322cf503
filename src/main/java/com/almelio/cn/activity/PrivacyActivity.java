/*
 * Static screen that shows the privacy policy text from a string resource under a title bar whose
 * back button closes it. It has no presenter.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar).init();

        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        tvHeaderTitle.setText("隐私政策");

        // The text comes from R.string.user_privacy, so changing the policy means changing that
        // resource.
        tvInfo.setText(R.string.user_privacy);

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: the screen loads no data.
        return null;
    }
}
