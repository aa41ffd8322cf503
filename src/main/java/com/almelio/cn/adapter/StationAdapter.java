/*
 * Lists map points of interest as filling-station rows. Each row shows the name, a formatted
 * distance, the address snippet and a row of star icons, plus a navigation button whose clicks go
 * to the adapter's child-click listener.
 */
package com.almelio.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.services.core.PoiItem;
import com.almelio.cn.R;
import com.almelio.cn.util.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 加油站
 */
public class StationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public StationAdapter(List<PoiItem> data) {
        super(R.layout.filling_station_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Registers btn_navigation so that its clicks reach the listener set on the adapter for
        // child views.
        helper.addOnClickListener(R.id.btn_navigation);
        helper.setText(R.id.tv_name,item.getTitle());
        // The item's distance is passed as a Double to DistanceUtil, and the text shown is
        // whatever that helper returns.
        helper.setText(R.id.tv_distance,DistanceUtil.formatDistance(Double.valueOf(item.getDistance())));
        helper.setText(R.id.tv_address,item.getSnippet());
        LinearLayout ll_star=helper.getView(R.id.ll_star);
        // A recycled row still holds the stars it got before. Without this clear, every rebind
        // would add four more.
        ll_star.removeAllViews();
        // Exactly four stars are added for every station. No value from the item changes the
        // count.
        for (int i = 0; i < 4; i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.star_item,null);
            ImageView iv_info=view.findViewById(R.id.iv_info);
            iv_info.setImageResource(R.mipmap.xing);
            ll_star.addView(view);
        }
    }
}
