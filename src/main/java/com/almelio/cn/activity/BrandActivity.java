/*
 * Lists brands in a two-column grid with pull-to-refresh. onCreate binds the views, registers the
 * presenter with the lifecycle, sets up the refresh layout and adapter, then triggers the first
 * refresh, whose listener calls initData to load the brand URL through the presenter. resultBrand
 * replaces the shared list and redraws, showError shows a toast, and both stop the spinner through
 * setRefresh. Tapping a grid cell opens BrandDetailActivity with that brand serialized under its
 * INFO key.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.adapter.BrandAdapter;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.BrandPresenter;
import com.almelio.cn.view.IBrandView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌库
 */
public class BrandActivity extends BaseActivity<BrandPresenter, IBrandView> implements IBrandView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private BrandAdapter brandAdapter;
    /**
     * The adapter keeps this instance, so the list must be edited in place; reassigning it would
     * leave the grid showing the old list.
     */
    private List<BrandInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // Runs after initView so the refresh listener exists when autoRefresh fires it.
        refresh.autoRefresh();
    }

    @Override
    protected BrandPresenter createPresenter() {
        return new BrandPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        tvHeaderTitle.setText("品牌");
        btnBack.setOnClickListener(v -> onBackPressed());

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> initData());

        brandAdapter = new BrandAdapter(list);
        // A span count of 2 puts the brands two per row.
        rvBrand.setLayoutManager(new GridLayoutManager(this, 2));
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes the same list the adapter shows, and BrandDetailActivity reads the
            // brand back from its extras under this same key.
            bundle.putSerializable(BrandDetailActivity.INFO, list.get(position));
            gotoActivity(BrandDetailActivity.class, bundle);
        });
    }

    private void initData() {

        presenter.loadBrand(ApiDataUrl.Brand);
    }

    /**
     * data must not be null, since addAll throws on null. The list is refilled in place, on the UI
     * thread, because the adapter holds this instance.
     */
    @Override
    public void resultBrand(List<BrandInfo> data) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list.clear();
                list.addAll(data);
                setRefresh();
                brandAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void showError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
                setRefresh();
            }
        });
    }

    /**
     * Null-checked so that a call while refresh is unset does nothing.
     */
    private void setRefresh() {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }
}
