/*
 * Lists fuel stations near the user's saved address, ten per page, with pull-to-refresh and
 * load-more, and opens a chosen station in an external map app for driving directions. onCreate
 * binds the views, runs initView, then triggers autoRefresh, whose listener resets page to 1 and
 * calls initData; load-more raises page instead. initData starts an asynchronous POI search that
 * reports back to onPoiSearched, which stops the indicator and either replaces or extends list.
 * page, isLoadMore and list are shared across these callbacks, so page and isLoadMore must be set
 * before initData runs.
 */
package com.almelio.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.almelio.cn.R;
import com.almelio.cn.adapter.StationAdapter;
import com.almelio.cn.dialog.NavigationDialog;
import com.almelio.cn.util.DistanceUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.AddressInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class FillingStationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * Text view inside the adapter's empty view. It reads as loading until a successful first page
     * comes back with no stations.
     */
    private TextView tv_empty;
    private List<PoiItem> list=new ArrayList<>();
    private StationAdapter stationAdapter;
    /**
     * 1-based page number for the next search. Refresh resets it to 1, and load-more raises it
     * before searching.
     */
    private int page=1;
    /**
     * Tells onPoiSearched and setRefresh which indicator to stop and whether a failed search
     * should undo the page step.
     */
    private boolean isLoadMore = false;
    private NavigationDialog navigationDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filling_station);
        ButterKnife.bind(this);
        initView();
        // Called after initView so the refresh listener is already installed; it starts the first
        // search.
        refresh.autoRefresh();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("附近加油站");
        btnBack.setOnClickListener(v -> onBackPressed());
        //下拉刷新
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });
        stationAdapter = new StationAdapter(list);
        rvStation.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvStation.setAdapter(stationAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        tv_empty = inflate.findViewById(R.id.tv_empty);
        tv_empty.setText("加载中！");
        stationAdapter.setEmptyView(inflate);
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id==R.id.btn_navigation){
                // position is used to index list, so this relies on the adapter's rows following
                // the order of list.
                showNavigation(list.get(position));
            }
        });
    }

    private void initData(){
        // With no saved address no search is sent and onPoiSearched never runs, so the indicator
        // is stopped here.
        AddressInfo address = UserInfoManager.getInstance().getAddress();
        if (address!=null){
            // Searches the keyword within the address's city. setBound then narrows it to a circle
            // of 80000 m, that is 80 km, around the saved coordinates.
            PoiSearch.Query query = new PoiSearch.Query("加油站", "", address.getCity());
            query.setPageSize(10);
            query.setPageNum(page);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(address.getLatitude(), address.getLongitude()), 80000));
            poiSearch.searchPOIAsyn();
        }else {
            setRefresh();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The indicator is stopped before any other check, so it stops whatever the result.
        setRefresh();
        // A failed search (any code but 1000) brings no result; a failed load more is asked for
        // again by the next one.
        if (rCode != 1000 || poiResult == null) {
            if (isLoadMore)
                page--;
            return;
        }
        // Page 1 means a refresh, so old stations are dropped; later pages are appended after the
        // existing ones.
        if (page==1){
            this.list.clear();
        }
        this.list.addAll(poiResult.getPois());
        // Both branches refresh the adapter. The empty text changes to say nothing was found
        // within 80 km only when list is still empty after a successful search.
        if (this.list!=null&&this.list.size()>0){
            stationAdapter.notifyDataSetChanged();
        }else {
            stationAdapter.notifyDataSetChanged();
            tv_empty.setText("您附近80km内没有搜索到加油站！");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void setRefresh() {
        // refresh is set to null when the view bindings are cleared, and a late search result must
        // not fail on it.
        if (refresh!=null){
            if (isLoadMore){
                refresh.finishLoadMore();
            }else {
                refresh.finishRefresh();
            }
        }
    }

    private void showNavigation(PoiItem item){
        LatLonPoint latLonPoint = item.getLatLonPoint();
        // The field is assigned before show, so by the time either callback runs, navigationDialog
        // refers to this dialog and can dismiss it.
        navigationDialog = new NavigationDialog(FillingStationActivity.this) {
            @Override
            public void onGd(View v) {
                navigationDialog.dismiss();
                // Opens the app with package com.autonavi.minimap only when
                // DistanceUtil.isAvailable returns true for it; setPackage keeps the intent from
                // resolving to any other app.
                if (DistanceUtil.isAvailable(FillingStationActivity.this,"com.autonavi.minimap")){
                    showToast("即将为您打开高德地图");
                    // %s prints each double in Java's default form, so a latitude of 31.23 becomes
                    // dlat=31.23, and the station title goes in as dname.
                    String uri = String.format("amapuri://route/plan?sourceApplication=爱原油宝&dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                            latLonPoint.getLatitude(), latLonPoint.getLongitude(),item.getTitle());
                    Intent intent=new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                }else {
                    showToast("你的设备暂无此应用");
                }
            }

            @Override
            public void onBd(View v) {
                navigationDialog.dismiss();
                if (DistanceUtil.isAvailable(FillingStationActivity.this,"com.baidu.BaiduMap")){
                    showToast("即将为您打开百度地图");
                    Intent intent= new Intent();
                    // The coordinates come from the search results unchanged and are labelled
                    // coord_type=gcj02 for the receiving app.
                    intent.setData(Uri.parse(String.format("baidumap://map/direction?destination=latlng:%s,%s|name:%s&mode=driving&coord_type=gcj02",
                            latLonPoint.getLatitude(), latLonPoint.getLongitude(),item.getTitle())));
                    startActivity(intent);
                }else {
                    showToast("你的设备暂无此应用");
                }
            }
        };
        navigationDialog.setBackCancelable(true);
        navigationDialog.setcancelable(true);
        navigationDialog.show();
    }

}
