/*
 * Shows one player's scores in one game: a header with avatar, name, holes played and total score,
 * plus two lists of per-hole score entries, one for this player and one for the others in the
 * group. parseExtras takes the game and user ids, and onInit sets up both recyclers and then
 * starts two independent requests. Each response fills its own views or list. The lists are the
 * instances the adapters were built on, so the handler adds to them and then notifies.
 */
package com.torrofen.golf.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.PersonScoreGroupAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoreStatisticBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonScoreActivity extends BaseAppActivity {

    @BindView(R.id.txt_title_name)
    TextView tvTitle; // 球员姓名
    @BindView(R.id.txt_complete)
    TextView tvComplete; // 完成洞数
    @BindView(R.id.txt_mark)
    TextView tvMark; // 总分
    @BindView(R.id.person_recycler)
    RecyclerView personRecycler; // 个人得分
    @BindView(R.id.group_recycler)
    RecyclerView groupRecycler; // 组合得分
    @BindView(R.id.iv_person_header)
    ImageView ivPersonHeader; // 个人头像
    /**
     * Both lists use the same adapter class; only the list passed in differs.
     */
    private PersonScoreGroupAdapter personScoreAdapter;
    private PersonScoreGroupAdapter groupScoreAdapter;

    private String gameId;  // 上页面赛事id
    private String gameUserId;  // 上页面用户id
    private String playerName;  // 用户姓名

    private List<ScoreDetailsBean> personScoreList = new ArrayList<>(); // 个人数据集
    private List<ScoreDetailsBean> groupScoreList = new ArrayList<>(); // 组合数据集
    /**
     * Counts response entries whose user id differs from the player's.
     */
    private int otherPlayerCount = 0;

    @Override
    protected void parseExtras(Bundle extras) {
        // Both ids stay as strings here. onInit parses them to longs for the score-details
        // request, while the statistics request takes the strings as they are.
        gameId = extras.getString("GameId");
        gameUserId = extras.getString("GameUserId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_score;
    }

    @Override
    public void initView() {
        topBar
                .setTitle("")
                .setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        setupListeners();
        initRecyclers();
        loadPlayerStatistic();
        // Long.valueOf throws NumberFormatException if either id is null or not a number, so both
        // extras must carry numeric text.
        loadScoreDetails(Long.valueOf(gameId), Long.valueOf(gameUserId));
    }

    private void initRecyclers() {
        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        personRecycler.setLayoutManager(manager);
        personScoreAdapter = new PersonScoreGroupAdapter(this, personScoreList);
        personRecycler.setAdapter(personScoreAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        groupRecycler.setLayoutManager(manager2);
        groupScoreAdapter = new PersonScoreGroupAdapter(this, groupScoreList);
        groupRecycler.setAdapter(groupScoreAdapter);
    }

    private void setupListeners() {
    }

    // 获取赛事积分统计
    private void loadPlayerStatistic() {
        ApiUtils.getGameUserStatistics(gameId, gameUserId, true, true, true,
                new DataObserver<ScoreStatisticBean.ListBean>() {
                    @Override
                    protected void onFailure(String msg) {

                    }

                    @Override
                    protected void onSuccess(ScoreStatisticBean.ListBean data) {

                        // 获取头像链接
                        if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
                            GlideUtils.loadCircleImage(PersonScoreActivity.this, data.getHeadImgUrl(), ivPersonHeader);
                        }
                        playerName = data.getName(); // 获取姓名
                        tvTitle.setText(data.getName());
                        tvComplete.setText(data.getPlayHoleCount());
                        tvMark.setText(data.getTotalScore());
                    }
                });

    }

    // 当前做球用户在同组中所有球员的单洞成绩列表
    private void loadScoreDetails(long gameId, long gameUserId) {
        // The long parameters gameId and gameUserId shadow the String fields of the same names, so
        // the comparison below uses the parsed user id.
        ApiUtils.getScoreDetailsList(gameId, gameUserId, new DataObserver<List<ScoreDetailsBean>>() {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(List<ScoreDetailsBean> data) {
                // The first entry goes into both lists before the loop, and the loop then sorts
                // every entry, the first included, by user id. For player P and entries [P1, Q1,
                // P2], personScoreList becomes [P1, P1, P2] and groupScoreList becomes [P1, Q1].
                // An empty response adds nothing but still notifies the group adapter.
                if (data.size() != 0) {
                    ScoreDetailsBean firstEntry = data.get(0);
                    groupScoreList.add(firstEntry);
                    personScoreList.add(firstEntry);
                }

                for (int i = 0 ; i < data.size(); i++) {
                    if (data.get(i).getGameUserId() != gameUserId) {
                        otherPlayerCount++; // 其他球员的数量
                        groupScoreList.add(data.get(i));
                    } else {
                        personScoreList.add(data.get(i));
                        personScoreAdapter.notifyDataSetChanged();
                    }
                }
                groupScoreAdapter.notifyDataSetChanged();
            }
        });
    }
}
