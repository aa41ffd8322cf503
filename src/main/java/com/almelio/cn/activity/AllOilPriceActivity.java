/*
 * Shows nationwide oil prices in a pull-to-refresh list. onCreate binds the views, registers the
 * presenter as a lifecycle observer, configures the refresh layout and adapter in initView, then
 * starts a refresh. Each refresh calls initData, which asks the presenter to load the price URL.
 * showData splits the first entry's comma-separated info into the header views and puts the
 * remaining entries into the list shared with the adapter, while showError shows a toast; both
 * stop the refresh spinner on the UI thread.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.adapter.OilPriceAdapter;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.PricePresenter;
import com.almelio.cn.view.IPriceView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class AllOilPriceActivity extends BaseActivity<PricePresenter, IPriceView> implements IPriceView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_92)
    TextView tv92;
    @BindView(R.id.tv_95)
    TextView tv95;
    @BindView(R.id.tv_98)
    TextView tv98;
    private OilPriceAdapter oilPriceAdapter;
    /**
     * Shared with oilPriceAdapter, so it is only cleared and refilled, never replaced.
     */
    private List<OilPriceInfo> list = new ArrayList<>();
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alloil_price);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // autoRefresh runs after initView so the refresh listener is already set, and it is what
        // triggers the first load.
        refresh.autoRefresh();
    }

    @Override
    protected PricePresenter createPresenter() {
        return new PricePresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        tvHeaderTitle.setText("全国油价");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-down refresh is used; the footer is set, but loading more is turned off.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> initData());

        oilPriceAdapter = new OilPriceAdapter(list);
        rvPrice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPrice.setAdapter(oilPriceAdapter);
    }

    private void initData() {
        if (presenter != null)
            presenter.loadData(ApiDataUrl.Oil_Price);
    }

    @Override
    public void showData(List<OilPriceInfo> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // the first entry fills the header, the rest go into the list
                list.clear();
                // The list is refilled in place, on the UI thread, because the adapter holds this
                // same instance. A single entry leaves the list empty.
                if (data != null && data.size() > 0) {
                    // Starting at 1 drops the header entry, so six entries give five rows.
                    for (int i = 1; i < data.size(); i++)
                        list.add(data.get(i));
                }

                if (refresh != null)
                    refresh.finishRefresh();
                if (data != null && data.size() > 0) {
                    // Fields are taken by position: for info "X,Y,7.1,7.6,8.4", tvAddress shows X
                    // and the 92, 95 and 98 views show 7.1, 7.6 and 8.4. With fewer than five
                    // fields the header keeps its old text.
                    String[] s = data.get(0).getInfo().split(",");
                    if (s != null && s.length > 4) {
                        tvAddress.setText(s[0]);
                        tv92.setText(s[2]);
                        tv95.setText(s[3]);
                        tv98.setText(s[4]);
                    }
                }
                oilPriceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread like showData, and together with finishRefresh it ends a
                // failed refresh.
                showToast(msg);
                if (refresh != null)
                    refresh.finishRefresh();
            }
        });
    }
}
