/*
 * Fills the top of the page at once from the ExhibitionBean passed in, then asks
 * ExhibitionDetailPresenter to load the bean's detail address. The presenter's answer reaches
 * showData, which moves to the UI thread before setting city, type and the HTML body. Without a
 * bean, nothing is loaded and the views keep what the layout gives them.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.ExhibitionDetailBean;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.ExhibitionDetailPresenter;
import com.almelio.cn.view.IExhibitionDetailView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;

/**
 * One car show: the list entry passed under INFO at once, then city, trade type and the HTML
 * detail scraped from its page.
 */
public class ExhibitionDetailActivity extends BaseActivity<ExhibitionDetailPresenter, IExhibitionDetailView> implements IExhibitionDetailView {
    /**
     * Bundle key under which callers pass the ExhibitionBean.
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
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * The show passed in; it stays null when the intent has no extras or no INFO entry.
     */
    private ExhibitionBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_detail);
        ButterKnife.bind(this);
        // The lifecycle observer is added before initView starts the load.
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected ExhibitionDetailPresenter createPresenter() {
        return new ExhibitionDetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("车展详情");
        btnBack.setOnClickListener(v -> onBackPressed());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast throws if INFO holds some other Serializable type.
            bean = (ExhibitionBean) bundle.getSerializable(INFO);
        }
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            tvTime.setText(bean.getTime());
            tvAddress.setText(bean.getAddress());
            // The list holds thumbnails; without the prefix the address is the full picture.
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                // replace removes every occurrence of THUMBNAIL_PREFIX; an address without it is
                // loaded unchanged.
                Glide.with(this).load(bean.getImgUrl().replace(ApiDataUrl.THUMBNAIL_PREFIX, "")).into(ivInfo);
            }
            // The detail request needs the bean, so it is only sent when one was passed.
            presenter.loadData(bean.getDetailUrl());
        }
    }

    @Override
    public void showData(ExhibitionDetailBean data) {
        // Arrives on the model's worker thread.
        runOnUiThread(() -> {
            if (data != null) {
                tvCity.setText("城市：" + data.getCity());
                tvType.setText("行业：" + data.getType());
                if (data.getDetail() != null) {
                    // Html.fromHtml turns the scraped markup into styled text; a null detail
                    // leaves this view as it was.
                    tvDetail.setText(Html.fromHtml(data.getDetail()));
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
