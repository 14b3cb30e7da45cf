/*
 * Shows one card per live match, each holding a nested vertical list of its players' scores.
 * convert builds a list that starts with a header row whose fields carry the column titles,
 * followed by the match's players. It then installs a new LiveBroadcastContentAdapter on the
 * card's inner RecyclerView, which styles row 0 as that header.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.HallListScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package:com.torrofen.golf.adapter
 * @FileName:LiveBroadcastAdapter
 * @Description:直播页面适配器.
 */
public class LiveBroadcastAdapter extends BaseQuickAdapter<HallListScoreBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public LiveBroadcastAdapter(Context context, @Nullable List<HallListScoreBean.ListBean> data) {
        super(R.layout.adapter_item_live_broadcast_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HallListScoreBean.ListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.adapter_recycler);
        List<HallListScoreBean.ListBean.ScoresBean> beanList = new ArrayList<>();
        //比赛的每位球员的数据
        List<HallListScoreBean.ListBean.ScoresBean> scoresBeans = item.getScores();
        // The header reuses the score bean type so the content adapter binds it like a player.
        // Being at position 0 gives it the smaller normal style there.
        HallListScoreBean.ListBean.ScoresBean scoresBean = new HallListScoreBean.ListBean.ScoresBean();
        scoresBean.setName("球员");
        scoresBean.setPlayHoleCount("已完成");
        scoresBean.setPoorBar("距标准杆");
        scoresBean.setTotalScore("总杆");
        scoresBean.setLocation("场地");
        beanList.add(scoresBean);
        beanList.addAll(scoresBeans);
        setListData(recyclerView, beanList);
    }

    /**
     * A fresh layout manager and adapter are set on every bind, so a recycled card shows only the
     * current match's rows.
     */
    private void setListData(RecyclerView recyclerView, List<HallListScoreBean.ListBean.ScoresBean> beanList) {
        //设置layout排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LiveBroadcastContentAdapter liveBroadcastContentAdapter = new LiveBroadcastContentAdapter(mContext, beanList);
        recyclerView.setAdapter(liveBroadcastContentAdapter);
    }
}
