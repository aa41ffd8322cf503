package com.almelio.cn.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.almelio.cn.R;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.http.ApiDataUrl;
import com.almelio.cn.util.RoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @desc 首页车展
 */
public class HomeExhibitionAdapter extends BaseQuickAdapter<ExhibitionBean, BaseViewHolder> {
    public HomeExhibitionAdapter(List<ExhibitionBean> data) {
        super(R.layout.home_exhibition_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        // The address is split on the full-width colon and the second segment is shown, so "A：B"
        // shows "B"; an address without the colon is shown whole.
        if(!TextUtils.isEmpty(item.getAddress())){
            String[] address=item.getAddress().split("：");
            helper.setText(R.id.tv_address,address.length>1?address[1]:address[0]);
        }
        // As in AllExhibitionAdapter, only URLs with the thumb_184_138_ prefix are loaded, with
        // the prefix removed. A recycled view's earlier picture and load are dropped first.
        ImageView image = helper.getView(R.id.iv_info);
        Picasso.with(mContext).cancelRequest(image);
        image.setImageDrawable(null);
        if(!TextUtils.isEmpty(item.getImgUrl())){
            if(item.getImgUrl().contains(ApiDataUrl.THUMBNAIL_PREFIX)){
                String imgUrl=item.getImgUrl().replace(ApiDataUrl.THUMBNAIL_PREFIX,"");
                Picasso.with(mContext).load(imgUrl).transform(new RoundTransform(mContext)).into(image);
            }
        }

    }
}
