/*
 * Shows a paged list of news items in a pull-to-refresh list and fills in each item's text in the
 * background. Pull-to-refresh and load-more set page and isLoadMore, then initData asks the
 * presenter for that page's URL. The presenter answers through showData or showError. showData
 * merges the batch into list and starts one loadDetail thread per item, which fetches the item's
 * page, stores its description and body HTML on the item and refreshes its row. The shared page
 * and isLoadMore fields decide both which URL is requested and which indicator setRefresh stops.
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
import com.almelio.cn.adapter.InfoAdapter;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.InfoPresenter;
import com.almelio.cn.view.IOilInfoView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoActivity extends BaseActivity<InfoPresenter,IOilInfoView> implements IOilInfoView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    /**
     * Backs the adapter directly, so every change to it must be followed by an adapter notify on
     * the UI thread.
     */
    private InfoAdapter infoAdapter;
    private List<InfoBean> list = new ArrayList<>();
    /**
     * True while a load more is running; setRefresh and showError read it to know which indicator
     * to stop and whether to step page back.
     */
    private boolean isLoadMore = false;
    /**
     * Page 1 means a fresh list; each load more adds one.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // Must follow initView, since autoRefresh starts the refresh indicator and the listener
        // set there issues the first request with page 1.
        refresh.autoRefresh();
    }

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("油资讯");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page=1;
            initData();
        });
        // Example: after the first page, a load more moves page from 1 to 2 and requests the
        // page-2 URL.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });
        infoAdapter = new InfoAdapter(list);
        rvInfo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        rvInfo.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the tapped item itself; its detail is present only once its loadDetail fetch
            // has finished.
            bundle.putSerializable(InfoDetailActivity.INFO,list.get(position));
            gotoActivity(InfoDetailActivity.class,bundle);
        });
    }

    private void initData(){
        if (presenter!=null){
            String url;
            // Page 1 uses the fixed list address; later pages put the page number into the URL, so
            // page 3 ends in "_3.html".
            if (page==1){
                url = ApiDataUrl.API_INFO;
            }else {
                url = "http://futures.eastmoney.com/a/ainesc_"+page+".html";
            }
            presenter.loadData(url);
        }
    }

    @Override
    public void showData(List<InfoBean> data) {
        // The adapter reads the list, so it is changed and announced on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page==1){
                    list.clear();
                }
                list.addAll(data);
                infoAdapter.notifyDataSetChanged();
                if (list==null||list.size()<=0){
                    setRefresh();
                    return;
                }
                // Starts a fetch for every item in list, including items from earlier pages, not
                // just the new batch.
                for (int i = 0; i < list.size(); i++) {
                    loadDetail(list.get(i),i);
                }
            }
        });
    }

    private void loadDetail(InfoBean item,int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Document doc = Jsoup.connect(item.getDetailUrl()).get();
                    // The description is taken from the content attribute of the page's
                    // description meta tag.
                    Elements ele = doc.select("meta[name=description]");
                    Elements doc_list = doc.select("div.Body");
                    String detail = "";
                    // When several div.Body blocks match, the last one's inner HTML wins; with
                    // none, detail stays empty.
                    for (Element element : doc_list) {
                        detail= element.html();
                    }
                    String description = ele.attr("content");
                    item.setDescription(description);
                    item.setDetail(detail);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first fetch to finish stops the indicator; later ones repeat the
                            // stop.
                            setRefresh();

                            infoAdapter.notifyItemChanged(position);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // The item stays without its text, but the indicator still stops.
                    runOnUiThread(() -> setRefresh());
                }
            }
        }).start();
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load more is asked for again by the next one.
                if (isLoadMore)
                    page--;
                setRefresh();
                showToast(msg);
            }
        });
    }

    private void setRefresh(){
        if (refresh!=null){
            if (isLoadMore){
                refresh.finishLoadMore();
            }else {
                refresh.finishRefresh();
            }
        }
    }
}
