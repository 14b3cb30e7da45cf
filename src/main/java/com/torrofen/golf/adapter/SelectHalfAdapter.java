/*
 * Lists course halves by name with a checked or unchecked icon. The icon follows each
 * SelectHalfBean's selected flag, so a selection change shows only after the item is updated and
 * rebound.
 */
package com.torrofen.golf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.SelectHalfBean;

import java.util.List;

public class SelectHalfAdapter extends BaseQuickAdapter<SelectHalfBean, BaseViewHolder> {

    public SelectHalfAdapter(@Nullable List<SelectHalfBean> data) {
        super(R.layout.adapter_item_half_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectHalfBean item) {
        helper.setText(R.id.course_name_tv,item.getName());
        helper.setImageResource(R.id.course_is_select_iv, item.isSelected() ? R.mipmap.checked: R.mipmap.not_checked);
    }
}
