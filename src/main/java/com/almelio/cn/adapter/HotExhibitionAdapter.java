package com.almelio.cn.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.almelio.cn.R;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.http.ApiDataUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 热门资讯
 */
public class HotExhibitionAdapter extends BaseQuickAdapter<ExhibitionBean, BaseViewHolder> {
    public HotExhibitionAdapter(List<ExhibitionBean> data) {
        super(R.layout.hot_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress());
        // Only URLs with the prefix are loaded. After the prefix is removed, the image is rounded
        // by 10 pixels and decoded at 300x300. A recycled view's earlier picture and load are
        // dropped first.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_info));
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (item.getImgUrl().contains(ApiDataUrl.THUMBNAIL_PREFIX)) {
                String imgUrl = item.getImgUrl().replace(ApiDataUrl.THUMBNAIL_PREFIX, "");
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(mContext).load(imgUrl).apply(options).into((ImageView) helper.getView(R.id.iv_info));
            }
        }
    }
}
