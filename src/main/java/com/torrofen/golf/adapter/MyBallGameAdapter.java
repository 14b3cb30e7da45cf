/*
 * Binds each game entry into a list row: four player slots built from the game's join users, the
 * location, start time and watcher count, and a scoring area whose visibility depends on whether
 * the game has finished. Two click targets open scoring screens, passing the group and game ids as
 * string extras. A third click target forwards the row's position to a listener the owner sets
 * through setCancelBallListener.
 */
package com.torrofen.golf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.MyAllSelfBean;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.TextGroupView;

import java.io.Serializable;
import java.util.List;

public class MyBallGameAdapter extends BaseQuickAdapter<MyAllSelfBean.ListBean, BaseViewHolder> {
    /**
     * Used both to build slot views and to launch activities; the click that plays a transition
     * casts it to Activity, so the adapter must be given an Activity context or that cast throws.
     */
    private Context mContext;

    public void setCancelBallListener(CancelBallListener cancelBallListener) {
        this.cancelBallListener = cancelBallListener;
    }

    /**
     * Optional; while it is null, taps on the cancel area do nothing.
     */
    private CancelBallListener cancelBallListener;

    public interface CancelBallListener {
        /**
         * Receives the holder's layout position read at the moment of the tap, so a row that moved
         * after binding reports its current place.
         */
        void cancelListener(int position);
    }

    public MyBallGameAdapter(Context context, @Nullable List<MyAllSelfBean.ListBean> data) {
        super(R.layout.adapter_item_my_ball_game_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyAllSelfBean.ListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.layout_all_group);
        // Rows are recycled, so the slots of the previously shown game are cleared before four new
        // ones are added.
        linearLayout.removeAllViews();
        // There are always four slots: with two join users, slots 0 and 1 show them and slots 2
        // and 3 show the empty state.
        for (int i = 0; i < 4; i++) {
            setGroupInfo(linearLayout, item.getJoinUsers(), i);
        }
        final String groupId = item.getGroupId() + "";
        final String gameId = item.getGameId() + "";
        helper.setOnClickListener(R.id.txt_privacy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The join-user list travels as one Serializable extra, so the list object
                // returned by getJoinUsers must really be serializable or the cast fails.
                bundle.putSerializable("gameUser", (Serializable) item.getJoinUsers());
                bundle.putString("groupId", groupId);
                bundle.putString("GameId", gameId);
                Intent intent = new Intent(mContext, SpotScoringActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_top_out, R.anim.push_top_into);
            }
        });

        helper.setOnClickListener(R.id.txt_ranking_date, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", item.getGroupId() + "");
                bundle.putString("GameId", item.getGameId() + "");
                Intent intent = new Intent(mContext, TotalScoreCardActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.layout_cancle_ball, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelBallListener != null) {
                    cancelBallListener.cancelListener(helper.getLayoutPosition());
                }
            }
        });
        TextView textView = helper.getView(R.id.txt_history_the_game);
        LinearLayout layoutClerk = helper.getView(R.id.layout_scoring);
        View line2 = helper.getView(R.id.line2);
        // Every branch sets the visibility of all three views, since a recycled row would
        // otherwise keep the state of the game it showed before. Finished games hide the scoring
        // area and its divider and show the history text only when isShowHistory is true;
        // unfinished games show the scoring area and never the history text.
        if (item.isFinished()) {
            layoutClerk.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            if (item.isShowHistory()) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            layoutClerk.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_address, item.getLocation());
        helper.setText(R.id.txt_time, item.getBeginTime());
        // The count is wrapped in a font tag so that Html.fromHtml colours only the number between
        // the two fixed words.
        helper.setText(R.id.txt_person, Html.fromHtml("围观\t<font color='#DAA903'>" + item.getWatcherCount() + "</font>\t人"));
    }

    /**
     * Adds one cell with zero width and weight 1, so the four cells split the row evenly. A
     * position past the end of the list shows the empty state, and the list must be non-null
     * because its size is read.
     */
    private void setGroupInfo(LinearLayout linearLayout, List<JoinUsersBean> list, int position) {
        TextGroupView textGroupView = new TextGroupView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textGroupView.setLayoutParams(layoutParams);
        if (position < list.size()) {
            textGroupView.setSort(list.get(position).getSort());
            textGroupView.setName(list.get(position).getName());
        } else {
            textGroupView.showEmpty();
        }
        linearLayout.addView(textGroupView);
    }

}
