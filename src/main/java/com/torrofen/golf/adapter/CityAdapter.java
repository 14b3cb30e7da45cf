/*
 * Maps item type 0 to the letter layout and type 1 to the city-name layout, and fills each row
 * from the bean that carries that type.
 */
package com.torrofen.golf.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.CityNameBean;
import com.torrofen.golf.bean.CityTagBean;

import java.util.List;

/**
 * The nationwide city list: a letter row (type 0) above the cities filed under it (type 1).
 */
public class CityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CityAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_item_city_tag_layout);
        addItemType(1, R.layout.adapter_item_city_name_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts rely on each type matching its bean: a type-0 item that is not a CityTagBean
        // throws ClassCastException. Rows of any other type are left unfilled.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_letter, ((CityTagBean) item).getCityTag());
                break;
            case 1:
                helper.setText(R.id.tv_name, ((CityNameBean) item).getCityName());
                break;
            default:
                break;
        }
    }
}
