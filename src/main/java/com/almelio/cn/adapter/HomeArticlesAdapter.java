/*
 * Fills each home_articles_item row from a GoodsBean with its title, a rounded picture, its price
 * and its buyer count. It uses the same fields as GoodAdapter but puts them in other view ids.
 */
package com.almelio.cn.adapter;

import android.widget.ImageView;

import com.almelio.cn.R;
import com.almelio.cn.entity.GoodsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 首页文章
 */
public class HomeArticlesAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public HomeArticlesAdapter(List<GoodsBean> data) {
        super(R.layout.home_articles_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        // Corners are rounded by 10 pixels and the bitmap is requested at 300x300, whatever the
        // size of the view. A new options object is built each time a row is bound.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
        Glide.with(mContext).load(item.getPicture()).apply(options).into((ImageView) helper.getView(R.id.iv_info));
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
        helper.setText(R.id.tv_num,item.getBuyNum()+"人付款");
    }
}
