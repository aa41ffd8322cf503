/*
 * Shows the user agreement with no presenter and no data load. onCreate inflates and binds the
 * layout, then initView sets the title, wires back to onBackPressed and renders the agreement
 * string resource as HTML in tvInfo.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        btnBack.setOnClickListener(v -> onBackPressed());
        tvHeaderTitle.setText("用户协议");
        String s = getResources().getString(R.string.user_agreement);
        // Html.fromHtml turns the resource's markup into styled text, so tags in the string
        // display as formatting rather than as raw characters.
        tvInfo.setText(Html.fromHtml(s));
    }
}
