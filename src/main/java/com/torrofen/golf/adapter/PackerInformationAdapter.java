/*
 * Binds each game group into a row that shows the group name and all of its member names on one
 * line.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.GameGroupBean;

import java.util.List;

//信息适配器
public class PackerInformationAdapter extends BaseQuickAdapter<GameGroupBean, BaseViewHolder> {
    /**
     * Holds the same list reference that is passed to the superclass.
     */
    private List<GameGroupBean> data;
    private Context mContext;

    public PackerInformationAdapter(@Nullable List<GameGroupBean> data, Context context) {
        super(R.layout.adapter_item_packet_information_layout, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGroupBean item) {
        helper.setText(R.id.adapter_the_game, item.getGroupName());
        List<GameGroupBean.JoinUsersBean> joinUsers = item.getJoinUsers();
        String name = "";
        // Each name is prefixed by three tabs, so members A and B give "\t\t\tA\t\t\tB". An empty
        // list yields an empty line, and the list must be non-null because its size is read.
        for (int i = 0; i < joinUsers.size(); i++) {
            name += "\t\t\t" + joinUsers.get(i).getName();
        }
        helper.setText(R.id.adapter_field_address, name);
    }


}
