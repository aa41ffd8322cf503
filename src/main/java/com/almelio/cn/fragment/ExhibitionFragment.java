/*
 * Lists exhibitions in a horizontal strip of up to five hot items above a vertical, paged list of
 * all items, and both lists are fed from one page request. Pull-to-refresh resets to page 1 and
 * load-more moves to the next page; either gesture asks the presenter to load the URL for the
 * current page. showData and showError run on the UI thread. They update the lists or roll back
 * the page, then close whichever indicator the isLoadMore flag marks as open. A tap in either list
 * opens the detail screen for that item when logged in, and otherwise prompts for login.
 */
package com.almelio.cn.fragment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almelio.cn.R;
import com.almelio.cn.activity.ExhibitionDetailActivity;
import com.almelio.cn.adapter.AllExhibitionAdapter;
import com.almelio.cn.adapter.HotExhibitionAdapter;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.presenter.ExhibitionPresenters;
import com.almelio.cn.view.IExhibitionView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionFragment extends BaseFragment<ExhibitionPresenters, IExhibitionView> implements IExhibitionView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    private HotExhibitionAdapter hotExhibitionAdapter;
    private AllExhibitionAdapter allExhibitionAdapter;
    private List<ExhibitionBean> hotlist = new ArrayList<>();
    private List<ExhibitionBean> allList = new ArrayList<>();
    /**
     * Page number placed in the request URL; it starts at 1 and only load-more moves it forward.
     */
    private int page = 1;
    /**
     * Records which gesture started the current request, so the matching indicator is closed and a
     * failed load-more can undo its page step.
     */
    private boolean isLoadMore = false;

    public ExhibitionFragment() {
        // Required empty public constructor
    }

    @Override
    protected ExhibitionPresenters createPresenter() {
        return new ExhibitionPresenters<>();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exhibition;
    }

    @Override
    protected void initView() {
        //设置状态栏沉浸
        ImmersionBar.setTitleBar(mActivity, toolbar);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page += 1;
            initData();
        });

        hotExhibitionAdapter = new HotExhibitionAdapter(hotlist);
        rvHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvHot.setAdapter(hotExhibitionAdapter);
        hotExhibitionAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetail(hotlist.get(position));
        });

        allExhibitionAdapter = new AllExhibitionAdapter(allList);
        rvAll.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAll.setAdapter(allExhibitionAdapter);
        allExhibitionAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetail(allList.get(position));
        });

    }

    /**
     * Both lists open the same detail screen, with the chosen bean passed as a serializable extra.
     */
    private void toDetail(ExhibitionBean bean) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ExhibitionDetailActivity.INFO, bean);
            gotoActivity(ExhibitionDetailActivity.class, bundle);
        } else
            showLoginDialog();
    }

    private void initData() {
        // No request is sent while the presenter is still null.
        if (presenter != null) {
            // The page number goes just before the .html suffix, so page 3 requests the URL ending
            // in page3.html.
            String url = "https://www.expon.cn/expon-%E6%B2%B9_____page" + page + ".html";
            presenter.loadData(url);
        }
    }

    @Override
    protected void lazyLoadShow() {
        refresh.autoRefresh();
    }

    @Override
    public void showData(List<ExhibitionBean> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 means a fresh load, so both lists are emptied before the new items are
                // appended; later pages only append.
                if (page == 1) {
                    allList.clear();
                    hotlist.clear();
                }
                allList.addAll(list);
                if (allList != null && allList.size() > 0) {
                    // The hot strip is rebuilt only on page 1, from the first five items of the
                    // full list: with three items it holds three, and later pages never change it.
                    if (page == 1) {
                        for (int i = 0; i < allList.size(); i++) {
                            if (i < 5) {
                                hotlist.add(allList.get(i));
                            }
                        }
                    }
                }
                setRefresh();
                allExhibitionAdapter.notifyDataSetChanged();
                hotExhibitionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load more is asked for again by the next one.
                if (isLoadMore)
                    page -= 1;
                setRefresh();
                showToast(msg);
            }
        });
    }

    private void setRefresh() {
        if (refresh != null) {
            // A load-more closes the footer and a refresh closes the header; closing the other one
            // would leave the active spinner running.
            if (isLoadMore)
                refresh.finishLoadMore();
            else
                refresh.finishRefresh();
        }
    }
}
