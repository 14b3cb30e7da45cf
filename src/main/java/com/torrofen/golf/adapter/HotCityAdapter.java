/*
 * Lists hot city names, one string per row, and makes the text label a clickable child.
 */
package com.torrofen.golf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotCityAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_item_hot_city_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.hot_city_sbt, item);
        // Taps on the label go to the adapter's item-child click listener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.hot_city_sbt);
    }
}
