package com.almelio.cn.adapter;

import android.text.TextUtils;

import com.almelio.cn.R;
import com.almelio.cn.entity.OilPriceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 油价
 */
public class OilPriceAdapter extends BaseQuickAdapter<OilPriceInfo, BaseViewHolder> {
    public OilPriceAdapter(List<OilPriceInfo> data) {
        super(R.layout.oil_price_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPriceInfo item) {
        // Info is one comma-separated record. Field 0 is shown as the address and fields 2 to 4 as
        // the 92, 95 and 98 prices, each with "/L" added; a field the record lacks shows empty.
        // Field 1 is not shown.
        if(!TextUtils.isEmpty(item.getInfo())){
            String[] info=item.getInfo().split(",");
            if(info!=null && info.length>0){
                helper.setText(R.id.tv_address,info[0]);
                helper.setText(R.id.tv_92,info.length>2?info[2]+"/L":"");
                helper.setText(R.id.tv_95,info.length>3?info[3]+"/L":"");
                helper.setText(R.id.tv_98,info.length>4?info[4]+"/L":"");
            }
        }
    }
}
