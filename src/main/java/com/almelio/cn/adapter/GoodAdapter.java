/*
 * Fills each good_item row from a GoodsBean. The picture is loaded by Glide, and the title, price
 * and buyer count are set as text.
 */
package com.almelio.cn.adapter;

import android.widget.ImageView;

import com.almelio.cn.R;
import com.almelio.cn.entity.GoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 商品首页
 */
public class GoodAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodAdapter(List<GoodsBean> data) {
        super(R.layout.good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        Glide.with(mContext).load(item.getPicture()).into((ImageView) helper.getView(R.id.iv_info));
        helper.setText(R.id.tv_title,item.getTitle());
        // The price gets a leading ￥ and the buyer count a trailing 人付款, so a price of 12 with 3
        // buyers shows "￥12" and "3人付款".
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
        helper.setText(R.id.tv_buy_num,item.getBuyNum()+"人付款");
    }
}
