/*
 * Shows car shows page by page: pulling down resets to page 1, pulling up asks for the next page,
 * and both call ExhibitionPresenter.loadData with a page address. The presenter answers through
 * showData or showError. Both move to the UI thread, merge the rows into list (the list the
 * adapter shows), and close whichever spinner isLoadMore says is open. A tapped row passes its
 * ExhibitionBean to ExhibitionDetailActivity under INFO.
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
import com.almelio.cn.adapter.AllExhibitionAdapter;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.presenter.ExhibitionPresenter;
import com.almelio.cn.view.IExhibitionView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * All car shows: the paged list of the exhibition tab, with refresh and load more.
 */
public class ExhibitionActivity extends BaseActivity<ExhibitionPresenter, IExhibitionView> implements IExhibitionView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_exhibition)
    RecyclerView rvExhibition;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private AllExhibitionAdapter adapter;
    private List<ExhibitionBean> list = new ArrayList<>();
    /**
     * Page number of the last request, starting at 1; page 1 replaces the list and later pages
     * append to it.
     */
    private int page = 1;
    /**
     * Which gesture started the running load; it decides which spinner to close and whether a
     * failure rolls page back.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition);
        ButterKnife.bind(this);
        // The presenter is made a lifecycle observer before autoRefresh starts the first load.
        getLifecycle().addObserver(presenter);
        initView();
        // Fires the refresh listener, so the first page loads with the header spinner showing.
        refresh.autoRefresh();
    }

    @Override
    protected ExhibitionPresenter createPresenter() {
        return new ExhibitionPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("车展");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            // page is raised before the request, so a failure has to lower it again in showError.
            page++;
            initData();
        });
        adapter = new AllExhibitionAdapter(list);
        rvExhibition.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvExhibition.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The whole bean is passed, so ExhibitionBean goes through the bundle as a
            // Serializable.
            bundle.putSerializable(ExhibitionDetailActivity.INFO, list.get(position));
            gotoActivity(ExhibitionDetailActivity.class, bundle);
        });
    }

    private void initData() {
        // Same addresses as ExhibitionFragment: page N ends in pageN.html.
        presenter.loadData("https://www.expon.cn/expon-%E6%B2%B9_____page" + page + ".html");
    }

    @Override
    public void showData(List<ExhibitionBean> data) {
        runOnUiThread(() -> {
            // A refresh result replaces the rows. Example: after pages 1 to 3 have loaded, a pull
            // down sets page to 1, and its answer clears all the rows before adding the new ones.
            if (page == 1) {
                list.clear();
            }
            list.addAll(data);
            setRefresh();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(() -> {
            // A failed load more is asked for again by the next one.
            if (isLoadMore) {
                // Example: a request for page 3 fails, so page goes back to 2, and the next pull
                // up asks for 3 again.
                page--;
            }
            setRefresh();
            showToast(msg);
        });
    }

    private void setRefresh() {
        if (refresh != null) {
            // Closes only the spinner the current load opened: the footer for a load more, the
            // header for a refresh.
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }
}
