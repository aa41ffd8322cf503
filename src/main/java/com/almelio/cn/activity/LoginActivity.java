/*
 * Login screen that switches between a code login form and a password login form in one container
 * and shows a tappable agreement line. The radio group drives showFragment, which in one
 * transaction hides any form already created and then either adds the chosen one under its tag or
 * shows it again. setUI enlarges the checked tab's label. The two forms live in fields that are
 * reused after a recreate through their tags. Two clickable spans in tvInfo open the agreement and
 * privacy screens.
 */
package com.almelio.cn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almelio.cn.R;
import com.almelio.cn.fragment.CodeLoginFragment;
import com.almelio.cn.fragment.PasLoginFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These values, as strings, are also the fragment tags "1" and "2".
     */
    private static final int FRAGMENT_ONE = 1;
    private static final int FRAGMENT_TWO = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rg_btn)
    RadioGroup rgBtn;
    @BindView(R.id.fl_info)
    FrameLayout flInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rb_code_login)
    RadioButton rbCodeLogin;
    @BindView(R.id.rb_psw_login)
    RadioButton rbPswLogin;

    private CodeLoginFragment codeLoginFragment;
    private PasLoginFragment pasLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();

        tvBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // Registered before showDefaultShow, so checking the code tab there can also run
        // onCheckedChanged; showFragment's null checks then keep the form from being added twice.
        rgBtn.setOnCheckedChangeListener(this);
        // After a recreate the fragment manager has restored the forms: reuse them.
        codeLoginFragment = (CodeLoginFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(FRAGMENT_ONE));
        pasLoginFragment = (PasLoginFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(FRAGMENT_TWO));
        showDefaultShow();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录即代表同意《用户协议》和《隐私政策》");

        ClickableSpan proSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoActivity(AgreementActivity.class);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoActivity(PrivacyActivity.class);
            }
        };

        // The offsets follow the sentence above: 7 to 13 covers the first bracketed title and 14
        // to 20 the second, each six characters long. Changing the text means changing these
        // numbers.
        builder.setSpan(proSpan,7,13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacySpan,14,20, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan proColorSpan = new ForegroundColorSpan(Color.parseColor("#F82900"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#F82900"));

        builder.setSpan(proColorSpan,7,13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacyColorSpan,14,20, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvInfo.setText(builder);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showDefaultShow() {
        rbCodeLogin.setChecked(true);
        showFragment(FRAGMENT_ONE);
        setUI();
    }


    private void showFragment(int flag) {
        // Hiding and showing happen in one committed transaction, so only the chosen form ends up
        // visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (flag) {
            case FRAGMENT_ONE:
                // A null field means the form was never added here or found by tag, so it is
                // created and added under its tag; otherwise it is only shown.
                if (codeLoginFragment == null) {
                    codeLoginFragment = new CodeLoginFragment();
                    transaction.add(R.id.fl_info, codeLoginFragment, String.valueOf(FRAGMENT_ONE));
                } else {
                    transaction.show(codeLoginFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (pasLoginFragment == null) {
                    pasLoginFragment = new PasLoginFragment();
                    transaction.add(R.id.fl_info, pasLoginFragment, String.valueOf(FRAGMENT_TWO));
                } else {
                    transaction.show(pasLoginFragment);
                }
                break;
        }
        transaction.commit();
    }


    private void hideFragment(FragmentTransaction transaction) {
        if (codeLoginFragment != null) {
            transaction.hide(codeLoginFragment);
        }
        if (pasLoginFragment != null) {
            transaction.hide(pasLoginFragment);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_code_login) {
            // setUI runs first so the labels match the checked button before the form switches.
            setUI();
            showFragment(FRAGMENT_ONE);
        } else if (checkedId == R.id.rb_psw_login) {
            setUI();
            showFragment(FRAGMENT_TWO);
        }
    }

    private void setUI(){
        // The checked tab gets size 18 and the other 15; with neither checked, nothing changes.
        if (rbCodeLogin.isChecked()){
            rbCodeLogin.setTextSize(18);
            rbPswLogin.setTextSize(15);
        }else if (rbPswLogin.isChecked()){
            rbPswLogin.setTextSize(18);
            rbCodeLogin.setTextSize(15);
        }
    }
}
