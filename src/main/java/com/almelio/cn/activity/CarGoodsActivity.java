/*
 * Lists car goods in a vertical RecyclerView. initView sets up the header, attaches GoodAdapter to
 * the list field, and fills it from HomeModel.loadGood. A tapped row passes its detail address to
 * GoodDetailActivity under GoodDetailActivity.URL.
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
import com.almelio.cn.adapter.GoodAdapter;
import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.model.HomeModel;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Car goods list read from assets/homegoods. A tap opens the goods page.
 */
public class CarGoodsActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private GoodAdapter goodAdapter;
    /**
     * The adapter holds this same list object, so rows are added here and the adapter is only
     * notified, never replaced.
     */
    private List<GoodsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_goods);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: there is no presenter, and the goods come from HomeModel directly.
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("汽车用品");
        btnBack.setOnClickListener(v -> onBackPressed());
        // The adapter gets list before any data exists; it has to stay the same instance for
        // notifyDataSetChanged to show the new rows.
        goodAdapter = new GoodAdapter(list);
        rvGoods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position is used as an index into list, the list the adapter was built on.
            bundle.putString(GoodDetailActivity.URL, list.get(position).getDetailUrl());
            gotoActivity(GoodDetailActivity.class, bundle);
        });
        // loadGood reads the asset on this thread and answers at once.
        new HomeModel().loadGood(new OnLoadListener<List<GoodsBean>>() {
            @Override
            public void onComplete(List<GoodsBean> data) {
                // A null result leaves the list empty, but the adapter is still notified.
                if (data != null) {
                    list.addAll(data);
                }
                goodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // On error the list stays empty and only a toast is shown.
                showToast(msg);
            }
        });
    }
}
