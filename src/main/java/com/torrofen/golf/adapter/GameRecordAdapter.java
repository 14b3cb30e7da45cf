/*
 * Registers one layout per item type and binds each row by casting to GameRecordBean.TagBean or
 * ListBean, so every item in the list must be one of those two.
 */
package com.torrofen.golf.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrofen.golf.R;

import java.util.List;

/**
 * The courses played, filed by region: a region row (type 0, TagBean) with its course count,
 * then its courses (type 1, ListBean) with how many games were played on each.
 */
public class GameRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public GameRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_item_game_record_tag_layout);
        addItemType(1, R.layout.adapter_item_game_record_course_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                GameRecordBean.TagBean tagBean = (GameRecordBean.TagBean) item;
                helper.setText(R.id.tv_name, tagBean.getTagCityName());
                // tagCount is a String, so it is set as text exactly as stored.
                helper.setText(R.id.count_tv, tagBean.getTagCount());
                break;
            case 1:
                GameRecordBean.ListBean course = (GameRecordBean.ListBean) item;
                helper.setText(R.id.course_name_tv, course.getName());
                // Appends 场球局 (games) to the count; for example, 3 becomes 3场球局.
                helper.setText(R.id.count_tv, course.getGameCount() + "场球局");
                break;
            default:
                break;
        }
    }
}
