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
 * @desc 所有车展
 */
public class AllExhibitionAdapter extends BaseQuickAdapter<ExhibitionBean, BaseViewHolder> {
    public AllExhibitionAdapter(List<ExhibitionBean> data) {
        super(R.layout.all_exhibition_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_address,item.getAddress());
        helper.setText(R.id.tv_time,item.getTime());
        // An image is loaded only when the URL carries the thumb_184_138_ prefix, and the prefix
        // is removed before loading. Otherwise no load starts for this row, and the recycled
        // view's earlier picture and load are dropped.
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
