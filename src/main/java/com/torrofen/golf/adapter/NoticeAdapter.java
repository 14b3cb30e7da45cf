/*
 * Binds each notice entry into a row with its title, creation time and content, and picks one of
 * two icons from the entry's source type.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.NoticeListBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeListBean.ListBean, BaseViewHolder> {
    private Context context;


    public NoticeAdapter(Context context, @Nullable List<NoticeListBean.ListBean> data) {
        super(R.layout.adapter_notice_info_layout, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_remind_content, item.getContent());
        // Only source type 0 gets the system icon; every other value, including unexpected ones,
        // gets the game icon. Both branches set an image, so a recycled row never keeps a stale
        // icon.
        if (item.getEnumSourceType() == 0) {
            helper.setImageResource(R.id.iv_notice_type, R.mipmap.icon_system_notification);
        } else {
            helper.setImageResource(R.id.iv_notice_type, R.mipmap.icon_game_notification);
        }
    }
}
