/*
 * Shows brands in a two-column grid that reloads by pull-to-refresh, with load-more turned off.
 * When the fragment is shown, lazyLoadShow starts a refresh, and its listener asks the presenter
 * to load the brand URL. The presenter answers through resultBrand or showError. Both run on the
 * UI thread: resultBrand replaces the shared list and showError toasts the message, and each then
 * closes the refresh indicator. Tapping a brand opens the detail screen with that item passed as a
 * serializable extra, or asks the user to log in first.
 */
package com.almelio.cn.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almelio.cn.R;
import com.almelio.cn.activity.BrandDetailActivity;
import com.almelio.cn.adapter.BrandAdapter;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.BrandPresenters;
import com.almelio.cn.view.IBrandView;
import com.qh.scrblibrary.base.BaseFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment<BrandPresenters, IBrandView> implements IBrandView {
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * The same instance is handed to the adapter and is only cleared and refilled in place, never
     * reassigned.
     */
    private List<BrandInfo> list = new ArrayList<>();
    private BrandAdapter brandAdapter;

    public BrandFragment() {
        // Required empty public constructor
    }

    @Override
    protected BrandPresenters createPresenter() {
        return new BrandPresenters<>();
    }

    @Override
    protected void initView() {
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(false);
        // Every pull, and the automatic refresh from lazyLoadShow, reloads the whole brand list.
        refresh.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        brandAdapter = new BrandAdapter(list);
        rvBrand.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                // position indexes the shared list, which matches the adapter's rows because the
                // list is only changed together with notifyDataSetChanged.
                bundle.putSerializable(BrandDetailActivity.INFO, list.get(position));
                gotoActivity(BrandDetailActivity.class, bundle);
            } else {
                showLoginDialog();
            }
        });
    }

    @Override
    protected void lazyLoadShow() {
        refresh.autoRefresh();
    }

    private void initData() {
        presenter.loadBrand(ApiDataUrl.Brand);
    }

    @Override
    public void resultBrand(List<BrandInfo> list) {
        // List, adapter and refresh-layout updates are posted to the UI thread because this
        // callback can arrive from another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BrandFragment.this.list.clear();
                BrandFragment.this.list.addAll(list);
                // The indicator is closed on success as well as on error, or the refresh spinner
                // would stay up.
                setRefresh();
                brandAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showToast(msg);
                setRefresh();

            }
        });
    }

    private void setRefresh() {
        // refresh is null-checked because unbinding sets it to null, and a late callback may run
        // after that.
        if (refresh != null)
            refresh.finishRefresh();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_brand;
    }
}
