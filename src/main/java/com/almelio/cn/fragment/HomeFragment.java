/*
 * Builds the home screen. It fills three lists (exhibitions and brands side by side, goods top to
 * bottom), a notice banner and three fuel-price labels from presenter results, and sends taps on
 * to other screens. lazyLoadShow starts five presenter loads, and each IHomeView result callback
 * refills, in place, the list its adapter was built on in initView, then notifies that adapter.
 * Several callbacks post their work to the UI thread so the presenter may deliver results from a
 * worker thread. A RefreshAddressEvent from EventBus updates the city label and reloads prices.
 * Every detail tap needs a logged-in user and otherwise shows the login dialog.
 */
package com.almelio.cn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almelio.cn.R;
import com.almelio.cn.activity.AllOilPriceActivity;
import com.almelio.cn.activity.BrandActivity;
import com.almelio.cn.activity.BrandDetailActivity;
import com.almelio.cn.activity.CarGoodsActivity;
import com.almelio.cn.activity.ExhibitionActivity;
import com.almelio.cn.activity.ExhibitionDetailActivity;
import com.almelio.cn.activity.FillingStationActivity;
import com.almelio.cn.activity.GoodDetailActivity;
import com.almelio.cn.activity.InfoActivity;
import com.almelio.cn.activity.InfoDetailActivity;
import com.almelio.cn.activity.SearchActivity;
import com.almelio.cn.adapter.HomeArticlesAdapter;
import com.almelio.cn.adapter.HomeBrandAdapter;
import com.almelio.cn.adapter.HomeExhibitionAdapter;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.entity.RefreshAddressEvent;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.HomePresenter;
import com.almelio.cn.view.IHomeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.AddressInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeFragment extends BaseFragment<HomePresenter, IHomeView> implements IHomeView {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_exhibition)
    RecyclerView rvExhibition;
    @BindView(R.id.tv_more_brand)
    TextView tvMoreBrand;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.tv_more_car)
    TextView tvMoreCar;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_oil92)
    TextView tvOil92;
    @BindView(R.id.tv_oil95)
    TextView tvOil95;
    @BindView(R.id.tv_oil98)
    TextView tvOil98;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    private HomeExhibitionAdapter exhibitionAdapter;
    private HomeBrandAdapter brandAdapter;
    private HomeArticlesAdapter articlesAdapter;

    /**
     * The adapters are built on these four lists in initView. Result callbacks clear and refill
     * the same instances, so click positions index straight into what is shown.
     */
    private List<ExhibitionBean> exhibitionList = new ArrayList<>();
    private List<BrandInfo> brandList = new ArrayList<>();
    private List<GoodsBean> goodList = new ArrayList<>();
    private List<InfoBean> info = new ArrayList<>();

    /**
     * Holds the chosen comma-separated price line across calls. If a later resultPrice gets one
     * entry or none, this value stays and is shown again.
     */
    private String oilPriceInfo = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. EventBus refuses a second register of the same
        // subscriber unless an unregister comes first.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);
        exhibitionAdapter = new HomeExhibitionAdapter(exhibitionList);
        rvExhibition.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvExhibition.setAdapter(exhibitionAdapter);
        brandAdapter = new HomeBrandAdapter(brandList);
        rvBrand.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvBrand.setAdapter(brandAdapter);
        articlesAdapter = new HomeArticlesAdapter(goodList);
        rvCar.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCar.setAdapter(articlesAdapter);

        // Position comes from the adapter backed by exhibitionList, so the bean at that index is
        // the one tapped. The brand and goods listeners below rely on the same rule.
        exhibitionAdapter.setOnItemClickListener((adapter, view, position) -> {
            toExDetail(exhibitionList.get(position));
        });
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            toBrandDetail(brandList.get(position));
        });
        articlesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString(GoodDetailActivity.URL, goodList.get(position).getDetailUrl());
                gotoActivity(GoodDetailActivity.class, bundle);
            } else {
                showLoginDialog();
            }
        });

        // Shows the saved city on first display. With no saved address, the label keeps its layout
        // text until a RefreshAddressEvent arrives.
        AddressInfo addressInfo = UserInfoManager.getInstance().getAddress();
        if (addressInfo != null) {
            tvAddress.setText(addressInfo.getCity());
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can write tvAddress directly.
     * Prices are refetched because resultPrice picks its line by the saved province.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(RefreshAddressEvent event) {
        if (event.isRefresh()) {
            tvAddress.setText(event.getName());
            presenter.loadPrice(ApiDataUrl.Oil_Price);
        }
    }

    private void toBrandDetail(BrandInfo bean) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BrandDetailActivity.INFO, bean);
            gotoActivity(BrandDetailActivity.class, bundle);
        } else {
            showLoginDialog();
        }
    }

    private void toExDetail(ExhibitionBean bean) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ExhibitionDetailActivity.INFO, bean);
            gotoActivity(ExhibitionDetailActivity.class, bundle);
        } else {
            showLoginDialog();
        }
    }

    /**
     * Fires all five loads at once. Each result arrives through its own callback, and only
     * resultInfo starts more work, through loadDetail.
     */
    @Override
    protected void lazyLoadShow() {
        presenter.loadInfo(ApiDataUrl.API_INFO);
        presenter.loadExhibition(ApiDataUrl.Exhibition);
        presenter.loadBrand(ApiDataUrl.Brand);
        presenter.loadGood();
        presenter.loadPrice(ApiDataUrl.Oil_Price);
    }

    @OnClick({R.id.tv_search, R.id.tv_more, R.id.tv_more_brand, R.id.tv_more_car, R.id.tv_notice,
            R.id.btn_close, R.id.tv_oil_price, R.id.tv_filling_station, R.id.tv_articles, R.id.tv_oil_info})
    protected void setOnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.tv_more:
                gotoActivity(ExhibitionActivity.class, true);
                break;
            case R.id.tv_more_brand:
                gotoActivity(BrandActivity.class, true);
                break;
            case R.id.tv_more_car:
                gotoActivity(CarGoodsActivity.class, true);
                break;
            // Opens only the first info item. A logged-in user with an empty info list gets no
            // response.
            case R.id.tv_notice:
                if (isLogin()) {
                    if (info != null && info.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(InfoDetailActivity.INFO, info.get(0));
                        gotoActivity(InfoDetailActivity.class, bundle);
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.btn_close:
                // Nothing in this class sets llNotice visible again, so the banner stays hidden
                // while this view exists.
                llNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_oil_price:
                gotoActivity(AllOilPriceActivity.class, true);
                break;
            case R.id.tv_filling_station:
                gotoActivity(FillingStationActivity.class, true);
                break;
            case R.id.tv_articles:
                gotoActivity(CarGoodsActivity.class, true);
                break;
            case R.id.tv_oil_info:
                gotoActivity(InfoActivity.class, true);
                break;
        }
    }

    /**
     * Runs on the calling thread. The notice text changes only after loadDetail's network fetch
     * succeeds, so a failed fetch leaves the banner as it was.
     */
    @Override
    public void resultInfo(List<InfoBean> beanList) {
        info.clear();
        info.addAll(beanList);
        if (info != null && info.size() > 0) {
            loadDetail(info.get(0));
        }
    }

    @Override
    public void resultExhibition(List<ExhibitionBean> list) {
        // The list change and the notify are both posted to the UI thread, so the adapter never
        // sees a half-filled list.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exhibitionList.clear();
                if (list != null && list.size() > 0) {
                    // Copies only the first four entries. For a list of 10, indexes 0 to 3 are
                    // kept and the rest are dropped.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 4) {
                            exhibitionList.add(list.get(i));
                        }
                    }
                }
                exhibitionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void resultBrand(List<BrandInfo> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                brandList.clear();
                if (list != null && list.size() > 0) {
                    // Same as resultExhibition but keeps five: indexes 0 to 4 of any longer list.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 5) {
                            brandList.add(list.get(i));
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike the two callbacks above, this notifies the adapter without posting to the UI thread,
     * so it must be called on the main thread.
     */
    @Override
    public void resultGood(List<GoodsBean> list) {
        goodList.clear();
        goodList.addAll(list);
        articlesAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultPrice(List<OilPriceInfo> list) {
        // With no saved address, or an empty province, the whole update is skipped and the labels
        // keep their old values.
        AddressInfo addressInfo = UserInfoManager.getInstance().getAddress();
        if (addressInfo != null && !TextUtils.isEmpty(addressInfo.getProvince())) {
            // Matching uses the first two characters of the province. For example, "Guangdong"
            // gives "Gu".
            String province = addressInfo.getProvince().substring(0, 2);
            // Index 1 is the fallback, so the list needs at least two entries. The loop then
            // overwrites it with each entry containing the prefix, so the last match wins.
            if (list != null && list.size() > 1) {
                oilPriceInfo = list.get(1).getInfo();
                for (OilPriceInfo info : list) {
                    if (info.getInfo().contains(province)) {
                        oilPriceInfo = info.getInfo();
                    }
                }
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(oilPriceInfo)) {
                        // Needs at least five fields. For "a,b,7.50,8.10,9.00", the labels read
                        // "7.50/L", "8.10/L" and "9.00/L". Shorter lines change nothing.
                        String[] info = oilPriceInfo.split(",");
                        if (info != null && info.length > 4) {
                            tvOil92.setText(info[2] + "/L");
                            tvOil95.setText(info[3] + "/L");
                            tvOil98.setText(info[4] + "/L");
                        }
                    }
                }
            });
        }
    }

    // Fetches the detail page body on a background thread, then shows the first title as the notice.
    private void loadDetail(InfoBean item) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(item.getDetailUrl()).get();
                    // The loop keeps the HTML of the last matching div.Body, or "" if none match.
                    Elements elements = document.select("div.Body");
                    String detail = "";
                    for (Element element : elements) {
                        detail = element.html();
                    }
                    // When called from resultInfo, item is the same object as info.get(0), so the
                    // detail travels with the bean that the tv_notice tap passes to
                    // InfoDetailActivity.
                    item.setDetail(detail);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (info != null && info.size() > 0) {
                                // The title is always taken from item 0, whatever item was
                                // fetched.
                                tvNotice.setText(info.get(0).getTitle());
                            }
                        }
                    });
                } catch (IOException e) {
                    // Only logged. The title is set inside the try, so on failure the notice text
                    // is not touched.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Posted to the UI thread so the presenter can report errors from any thread.
     */
    @Override
    public void showError(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }

    /**
     * After unregistering, MessageEvent stops receiving events, and it would otherwise write to
     * tvAddress once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
