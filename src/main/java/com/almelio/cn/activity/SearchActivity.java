/*
 * Shows a two-column grid of brands that match a typed keyword. A tap on search trims the text,
 * shows a progress dialog and asks BrandPresenter for the whole brand list. resultBrand keeps only
 * the entries whose name contains the keyword and refills the list the adapter shows. A tap on a
 * grid cell opens BrandDetailActivity with that brand. resultBrand reads the keyword field, so
 * that field must be set before the load starts, as search does.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almelio.cn.R;
import com.almelio.cn.adapter.BrandAdapter;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.presenter.BrandPresenter;
import com.almelio.cn.view.IBrandView;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the brand library: loads the same list as BrandActivity and keeps the brands whose
 * name contains the keyword.
 */
public class SearchActivity extends BaseActivity<BrandPresenter, IBrandView> implements IBrandView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;

    private BrandAdapter brandAdapter;
    /**
     * The same instance is handed to the adapter and read by the item click, so it is refilled in
     * place and never replaced.
     */
    private List<BrandInfo> list = new ArrayList<>();
    /**
     * Starts empty; only search changes it, and only to a non-empty trimmed string.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // presenter exists only after super.onCreate builds it, so this observer registration must
        // follow that call.
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected BrandPresenter createPresenter() {
        return new BrandPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("搜索");
        btnBack.setOnClickListener(v -> onBackPressed());
        brandAdapter = new BrandAdapter(list);
        rvBrand.setLayoutManager(new GridLayoutManager(this, 2));
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes list, which holds exactly what the grid shows after the last
            // refill.
            bundle.putSerializable(BrandDetailActivity.INFO, list.get(position));
            gotoActivity(BrandDetailActivity.class, bundle);
        });
    }

    @OnClick(R.id.btn_search)
    protected void search() {
        keyword = etSearch.getText().toString().trim();
        // Input made only of spaces trims to empty, so it is rejected here and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        showProgressDialog();
        presenter.loadBrand(ApiDataUrl.Brand);
    }

    @Override
    public void resultBrand(List<BrandInfo> data) {
        // Filtered on the worker thread; the model's list is not kept.
        List<BrandInfo> found = new ArrayList<>();
        for (BrandInfo info : data) {
            // The match is a case-sensitive substring test: with keyword "Au", "Audi" matches but
            // "audi" does not. Brands with no name are skipped.
            if (info.getName() != null && info.getName().contains(keyword)) {
                found.add(info);
            }
        }
        // The views and the shared list are only touched on the UI thread.
        runOnUiThread(() -> {
            dismissDialog();
            // Clearing and then adding keeps the adapter's reference valid. An empty result leaves
            // the grid empty and shows a toast.
            list.clear();
            list.addAll(found);
            brandAdapter.notifyDataSetChanged();
            if (found.isEmpty()) {
                showToast("没有找到相关品牌");
            }
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(() -> {
            // Closes the dialog that search opened before it shows the message.
            dismissDialog();
            showToast(msg);
        });
    }
}
