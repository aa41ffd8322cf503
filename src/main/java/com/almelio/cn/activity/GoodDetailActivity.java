/*
 * Opens a web page inside the screen. initView builds the WebView in code with JavaScript on, adds
 * it so that it fills webViewBox, and loads the address from the intent. onDestroy takes the view
 * out and destroys it before the activity's own teardown.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

/**
 * Shows the goods page passed under URL in a WebView placed in webViewBox.
 */
public class GoodDetailActivity extends BaseActivity {
    /**
     * Bundle key of the page address.
     */
    public static final String URL = "url";
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view_box)
    LinearLayout webViewBox;
    /**
     * Made in initView, not taken from the layout; null after onDestroy.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so the screen runs without a presenter.
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("商品详情");
        btnBack.setOnClickListener(v -> onBackPressed());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT in both directions makes the page take all of webViewBox.
        webViewBox.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra(URL);
        // With no URL extra, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is made here, so it is taken out and freed here too.
        if (webView != null) {
            // The WebView is taken out of its parent before destroy, since it should not be
            // destroyed while still attached.
            webViewBox.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // super runs last, so the view box still exists for the removal above.
        super.onDestroy();
    }
}
