/*
 * Shows one brand's details. initView reads the BrandInfo passed in the launching intent's extras
 * under INFO, fills the name, title and logo from it, and asks the presenter to load its detail
 * URL. showDetail then fills the homepage and the HTML description on the UI thread, while
 * showError shows a toast. With no extras or no brand, nothing beyond the layout is shown or
 * loaded.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.entity.BrandDetail;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.presenter.BrandDetailPresenter;
import com.almelio.cn.view.IBrandDetailView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;

/**
 * 品牌
 */
public class BrandDetailActivity extends BaseActivity<BrandDetailPresenter, IBrandDetailView> implements IBrandDetailView {

    /**
     * Extras key shared with BrandActivity, which puts the selected BrandInfo under it.
     */
    public static final String INFO = "info";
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    private BrandInfo brandInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected BrandDetailPresenter createPresenter() {
        return new BrandDetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        btnBack.setOnClickListener(v -> onBackPressed());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandInfo = (BrandInfo) bundle.getSerializable(INFO);
        }


        if (brandInfo != null) {
            tvName.setText("品牌名称：" + brandInfo.getName());
            tvHeaderTitle.setText(brandInfo.getName());
            // Glide loads the logo URL asynchronously, with the request tied to this activity's
            // lifecycle.
            Glide.with(this).load(brandInfo.getLogo()).into(ivLogo);
            // This is the activity's only request, made only when a brand arrived; showDetail and
            // showError are its view callbacks.
            presenter.loadData(brandInfo.getDetailUrl());
        }
    }

    @Override
    public void showDetail(final BrandDetail data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null detail leaves the fields with their layout text, and no error is shown.
                if (data != null) {
                    tvMain.setText("官方主页：" + data.getCompanyUrl());
                    // fromHtml renders the description's markup as styled text.
                    tvDetail.setText(Html.fromHtml(data.getDetail()));
                }
            }
        });

    }

    @Override
    public void showError(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showToast(msg);
            }
        });
    }
}
