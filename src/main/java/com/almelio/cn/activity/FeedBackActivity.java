/*
 * Shows a feedback form with a content field, a phone field and a radio group. On submit it checks
 * that both fields have text, shows a progress dialog for one second, then a toast, and closes the
 * screen. onCreate inflates the layout and binds the fields before calling initView, which wires
 * every listener, so the views must be bound before initView runs.
 */
package com.almelio.cn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_feed)
    RadioGroup rgFeed;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rb_use)
    RadioButton rbUse;
    @BindView(R.id.rb_other)
    RadioButton rbOther;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("意见反馈");
        btnBack.setOnClickListener(v -> onBackPressed());
        // Pre-selects rbUse so the radio group starts with a choice already made.
        rbUse.setChecked(true);
        btnSubmit.setOnClickListener(v -> {
            if (checkData()){
                showProgressDialog();
                // The Handler is created inside a click listener on the main thread, so run
                // executes on that thread after the 1000 ms delay and can dismiss the dialog and
                // finish the activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast("提交成功，感谢你的宝贵意见！");
                        finish();
                    }
                },1000);
            }
        });
    }

    private boolean checkData(){
        // Checks the fields in order and reports only the first missing one. TextUtils.isEmpty
        // tests for zero length, so a field holding only spaces passes.
        if (TextUtils.isEmpty(etInfo.getText().toString())){
            showToast("请输入反馈内容");
        }else if (TextUtils.isEmpty(etPhone.getText().toString())){
            showToast("请输入电话号码");
        }else {
            return true;
        }
        return false;
    }
}
