/*
 * Binds each brand to one home_brand_item row. Only the brand's logo is shown: Glide loads the
 * item's logo value into the iv_info view, and no other field of the item is bound here.
 */
package com.almelio.cn.adapter;

import android.widget.ImageView;

import com.almelio.cn.R;
import com.almelio.cn.entity.BrandInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 首页品牌
 */
public class HomeBrandAdapter extends BaseQuickAdapter<BrandInfo, BaseViewHolder> {
    public HomeBrandAdapter(List<BrandInfo> data) {
        super(R.layout.home_brand_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandInfo item) {
        ImageView imageView=helper.getView(R.id.iv_info);
        Glide.with(mContext).load(item.getLogo()).into(imageView);
    }
}
