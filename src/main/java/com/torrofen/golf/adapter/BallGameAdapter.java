/*
 * Binds BallGameBean rows in the BaseQuickAdapter pattern: convert fills the texts and visibility,
 * then wires three listeners that forward to one OnItemClickListener. The listener field is read
 * when a tap happens, so a listener set after binding still takes effect.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.BallGameBean;

import java.util.List;

/**
 * Lists ball games: name, start time and whether the game is finished. In the editable list a
 * DIY game can be deleted, and an unfinished organised game can have its reminder switched on or
 * off. Every callback gets the row's layout position, which counts a header view if there is
 * one.
 */
public class BallGameAdapter extends BaseQuickAdapter<BallGameBean, BaseViewHolder> {

    private boolean editable;
    private OnItemClickListener onItemClickListener;

    public BallGameAdapter(Context context, @Nullable List<BallGameBean> data) {
        // Lists made with this constructor are editable.
        this(context, true, data);
    }

    public BallGameAdapter(Context context, boolean editable, @Nullable List<BallGameBean> data) {
        super(R.layout.adapter_item_ball_game_layout, data);
        this.editable = editable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws every row, for example after a game's reminder flag changes.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BallGameBean item) {
        helper.setText(R.id.course_name_tv, item.getName());
        helper.setText(R.id.txt_time, item.getBeginTime());
        // Shows 已完赛 (finished) or 未完赛 (not finished).
        helper.setText(R.id.txt_status, item.isFinished() ? "已完赛" : "未完赛");
        helper.setVisible(R.id.delete_iv, editable && item.isIsDiy());
        // Reminders are offered only for games that are not DIY and not yet finished; a read-only
        // list hides both the delete and the reminder action.
        helper.setVisible(R.id.remind_tv, editable && !item.isIsDiy() && !item.isFinished());
        // The label names the action a tap takes: 取消提醒 cancels a reminder that is on, and 开启提醒
        // turns one on.
        helper.setText(R.id.remind_tv, item.isRemind() ? "取消提醒" : "开启提醒");

        // getLayoutPosition is read at click time, so the position follows rows that have moved
        // since binding.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(helper.getLayoutPosition());
                }
            }
        });
        helper.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemDeleteClickListener(helper.getLayoutPosition());
                }
            }
        });
        helper.setOnClickListener(R.id.remind_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                // The state is read at click time, so it follows a change made since binding.
                if (item.isRemind()) {
                    onItemClickListener.OnItemCloseRemindClickListener(helper.getLayoutPosition());
                } else {
                    onItemClickListener.OnItemOpenRemindClickListener(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnItemDeleteClickListener(int position);

        void OnItemOpenRemindClickListener(int position);

        void OnItemCloseRemindClickListener(int position);
    }
}
