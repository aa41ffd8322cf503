/*
 * Fills each info_item row from an InfoBean with three texts: title, description and time. No
 * image is loaded and no click listener is set in this adapter.
 */
package com.almelio.cn.adapter;

import com.almelio.cn.R;
import com.almelio.cn.entity.InfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc 所有资讯
 */
public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    public InfoAdapter(List<InfoBean> data) {
        super(R.layout.info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getDescription());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
