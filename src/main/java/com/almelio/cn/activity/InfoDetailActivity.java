/*
 * Shows one news item passed in by InfoActivity: its title, time and the body HTML fetched
 * earlier. It reads the item from the launching intent's extras and renders the HTML, with images
 * requested through MImageGetter. It has no presenter.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.util.MImageGetter;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class InfoDetailActivity extends BaseActivity {
    /**
     * Extras key under which callers put the InfoBean.
     */
    public static final String INFO = "info";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private InfoBean infoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("资讯详情");
        btnBack.setOnClickListener(v -> {
            this.onBackPressed();
        });

        Bundle bundle = this.getIntent().getExtras();
        // Without extras, or without an item under INFO, infoBean stays null and the text views
        // keep what the layout gives them.
        if (bundle!=null){
            infoBean = (InfoBean) bundle.getSerializable(INFO);
        }
        if (infoBean!=null){
            tvTitle.setText(infoBean.getTitle());
            tvTime.setText(infoBean.getTime());

            // fromHtml passes each image tag's source to MImageGetter; with no tag handler,
            // unknown tags are ignored.
            tvContent.setText(Html.fromHtml(infoBean.getDetail(), new MImageGetter(getApplicationContext(), tvContent), null));
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the screen requests no data of its own.
        return null;
    }
}
