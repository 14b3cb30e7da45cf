/*
 * Shows a golf round's total scorecard fetched from the server, either for the current user (when
 * no GameUserId extra is given) or for a given game user. onInit first attaches adapters to the
 * recycler views, then sends one of two requests. Their shared success path fills lists and header
 * views in bindKeepData, then builds a single-player per-hole card or a multi-player grid
 * depending on the player count. The lists are only cleared and refilled in place, followed by
 * notifyDataSetChanged on their adapters. The buttons and the top-bar dialog call the finishDiy
 * endpoint, post "refreshHomePage" on EventBus, and then either close the screen or open the
 * publish screen.
 */
package com.torrofen.golf.view.scoring;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.PersonScoreHideAdapter;
import com.torrofen.golf.adapter.TotalNameLeftAdapter;
import com.torrofen.golf.adapter.TotalScoreGroupAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.KeepSelfBean;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.ScreenshotView;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.widget.BallScoreHideView;
import com.torrofen.golf.widget.BallScoreView;
import com.torrofen.golf.widget.BottomScreenshotDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.PersonScoreView;
import com.torrofen.golf.widget.RodTimeView;
import com.library.base.permission.BasePermissionActivity;
import com.library.base.permission.PermissionListener;
import com.library.base.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 总记分卡
 */
public class TotalScoreCardActivity extends BaseAppActivity {

    /**
     * Hidden together with layoutNameHide2 when the response holds exactly one player.
     */
    @BindView(R.id.layout_name_hide)
    LinearLayout layoutNameHide;
    @BindView(R.id.layout_name_hide2)
    LinearLayout layoutNameHide2;
    /**
     * Made visible only for an unfinished DIY round opened without a userId extra.
     */
    @BindView(R.id.layout_keep_score)
    RelativeLayout layoutScore;
    @BindView(R.id.recycler_add)
    RecyclerView recyclerAdd;
    @BindView(R.id.recycler_add_hide)
    RecyclerView recyclerAddHide;
    @BindView(R.id.bv_bogey)
    BallScoreView bvBogey;
    @BindView(R.id.bv_par)
    BallScoreView bvPar;
    @BindView(R.id.bv_taboo)
    BallScoreView bvTaboo;
    @BindView(R.id.bv_bird)
    BallScoreView bvBird;
    @BindView(R.id.bv_eagle)
    BallScoreView bvEagle;
    @BindView(R.id.bv_bogey_hide)
    BallScoreHideView bvBogeyHide;
    @BindView(R.id.bv_par_hide)
    BallScoreHideView bvParHide;
    @BindView(R.id.bv_taboo_hide)
    BallScoreHideView bvTabooHide;
    @BindView(R.id.bv_bird_hide)
    BallScoreHideView bvBirdHide;
    @BindView(R.id.bv_eagle_hide)
    BallScoreHideView bvEagleHide;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.layout_add_a)
    LinearLayout layoutAddA;
    @BindView(R.id.layout_add_b)
    LinearLayout layoutAddB;
    @BindView(R.id.layout_hint_info)
    LinearLayout layoutInfo;
    @BindView(R.id.total_details_left_rv_hide2)
    RecyclerView totalRecyclerHide2;
    @BindView(R.id.layout_details_left)
    LinearLayout layoutDetails;
    @BindView(R.id.nsv_top)
    NestedScrollView nsvTop;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    /**
     * Receives the total score and end time, with mode 2 for a DIY round and 1 otherwise; the
     * _hide twin gets the same values.
     */
    @BindView(R.id.bv_time_ball_number)
    RodTimeView mBallNUmber;
    @BindView(R.id.txt_title_hide)
    TextView txtTitleHide;
    @BindView(R.id.txt_content_hide)
    TextView txtContentHide;
    @BindView(R.id.bv_time_ball_number_hide)
    RodTimeView mBallNUmberHide;
    /**
     * Horizontal grid whose adapter is given holeScoreList and groupScores.
     */
    @BindView(R.id.total_recycler)
    RecyclerView totalRecycler;
    /**
     * Hidden, along with bottomKeep, for an unfinished non-DIY round opened without a userId
     * extra.
     */
    @BindView(R.id.layout_publish_info)
    RelativeLayout layoutPublish;
    @BindView(R.id.layout_show_info)
    RelativeLayout layoutShowInfo;
    @BindView(R.id.layout_top_pic)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_bottom_keep)
    LinearLayout bottomKeep;
    @BindView(R.id.sb_publish)
    SuperButton sbPublish;
    @BindView(R.id.total_details_left_rv)
    RecyclerView totalDetailsLeftRv;
    @BindView(R.id.total_details_left_rv_hide)
    RecyclerView totalRecyclerHide;

    private TotalScoreGroupAdapter totalScoreGroupAdapter;
    private String groupId;
    private String gameId;
    /**
     * Set by bindHoles to the bound player's id and sent to the publish screen as "GameUserId".
     */
    private String selectedGameUserId;//当前选择的GameUserId
    private TotalNameLeftAdapter totalNameAdapter;
    private PersonScoreHideAdapter personScoreAdapter;
    private PersonScoreHideAdapter personScoreHideAdapter;
    /**
     * Both this list and userScoresHide receive every player from the response; they back two
     * PersonScoreHideAdapter instances created with modes 1 and 2.
     */
    private List<TotalScoreBean> userScores = new ArrayList<>();
    private List<TotalScoreBean> userScoresHide = new ArrayList<>();
    /**
     * A "PAR" row followed by every player; shared by both hidden name lists.
     */
    private List<TotalScoreBean> parNameList = new ArrayList<>();
    /**
     * Only the type-0 score entries of the bound player, whereas holeScoreList holds all of that
     * player's entries.
     */
    private List<TotalScoreBean.ScoresBean> holeScores = new ArrayList<>();
    /**
     * Every player in response order, so index i here matches index i of the response in
     * bindMultiPlayer.
     */
    private List<TotalScoreBean> groupScores = new ArrayList<>();//分组分数
    private List<TotalScoreBean.ScoresBean> holeScoreList = new ArrayList<>();
    private TotalNameLeftAdapter totalNameHideAdapter;
    private TotalNameLeftAdapter totalNameHideAdapter2;
    /**
     * A "PAR" row plus at most four players, shown in the visible left name column.
     */
    private List<TotalScoreBean> leftNameList = new ArrayList<>();
    /**
     * Sent with the self-trace request and to the screenshot dialog; when non-empty, bindKeepData
     * leaves the scoring and publish views as they are.
     */
    private String userId;
    /**
     * Copied from the response so the screenshot dialog can be built with it.
     */
    private boolean isDiy;
    /**
     * True only for an unfinished DIY round with no userId; it makes the publish button ask for
     * confirmation before finishing the game.
     */
    private boolean scoreEnabled;

    /**
     * Keys are case-sensitive: "GameId" and "GameUserId" are capitalised, while "groupId" and
     * "userId" are not, and callers must use the same spellings.
     */
    @Override
    protected void parseExtras(Bundle bundle) {
        groupId = bundle.getString("groupId");
        gameId = bundle.getString("GameId");
        gameUserId = bundle.getString("GameUserId");
        userId = bundle.getString("userId");
    }

    /**
     * When empty or missing, onInit loads the user's own trace instead of a given game user's.
     */
    private String gameUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_score_card_layout;
    }

    /**
     * The left image closes the screen, and the right upload image opens the bottom screenshot
     * dialog.
     */
    @Override
    public void initView() {
        topBar.setTitle("总记分卡")
                .setRightImage(getResources().getDrawable(R.mipmap.icon_upload_to))
                .setRightVisible(true)
                .setLeftImage(R.mipmap.img_back_left)
                .setTopBarClickListener(new TopBar.OnTopBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        showScreenshotDialog();
                    }
                });

    }

    /**
     * Pull-to-refresh is off, so onRefresh2 has no body and the data is loaded only once, from
     * onInit.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    /**
     * The adapters must exist before either request is sent, because the success handlers call
     * notifyDataSetChanged on them.
     */
    @Override
    public void onInit(Context mContext) {
        initDetailsLeft();
        initTotalRecycler();
        initAddRecycler();
        // An empty gameUserId chooses the self-trace request keyed by userId; otherwise the
        // request for that game user is sent.
        if(TextUtils.isEmpty(gameUserId)){
            loadSelfData();
        }else{
            loadUserData();
        }
    }

    /**
     * Two vertical lists over separate lists that bindKeepData fills with the same players; mode 1
     * is used for the visible list and mode 2 for the hidden one.
     */
    private void initAddRecycler() {
        //增加分卡
        LinearLayoutManager manager = new LinearLayoutManager(TotalScoreCardActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAdd.setLayoutManager(manager);
        personScoreAdapter = new PersonScoreHideAdapter(TotalScoreCardActivity.this, userScores, 1);
        recyclerAdd.setAdapter(personScoreAdapter);


        //增加下面
        LinearLayoutManager manager2 = new LinearLayoutManager(TotalScoreCardActivity.this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAddHide.setLayoutManager(manager2);
        personScoreHideAdapter = new PersonScoreHideAdapter(TotalScoreCardActivity.this, userScoresHide, 2);
        recyclerAddHide.setAdapter(personScoreHideAdapter);

    }

    /**
     * The visible column reads leftNameList, while both hidden columns are built over the same
     * parNameList instance with the hidden item layout.
     */
    private void initDetailsLeft() {
        //左侧列表名称
        totalNameAdapter = new TotalNameLeftAdapter(leftNameList, R.layout.adapter_item_name_scoring_layout);
        totalDetailsLeftRv.setLayoutManager(new LinearLayoutManager(this));
        totalDetailsLeftRv.setAdapter(totalNameAdapter);

        //隐藏的名称列表
        totalNameHideAdapter = new TotalNameLeftAdapter(parNameList, R.layout.adapter_item_name_score_hide_layout);
        totalRecyclerHide.setLayoutManager(new LinearLayoutManager(this));
        totalRecyclerHide.setAdapter(totalNameHideAdapter);
        //增加下面的隐藏的名称列表
        totalNameHideAdapter2 = new TotalNameLeftAdapter(parNameList, R.layout.adapter_item_name_score_hide_layout);
        totalRecyclerHide2.setLayoutManager(new LinearLayoutManager(this));
        totalRecyclerHide2.setAdapter(totalNameHideAdapter2);
    }

    /**
     * The adapter receives the hole list and the player list that bindHoles and bindMultiPlayer
     * later refill.
     */
    private void initTotalRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        totalRecycler.setLayoutManager(manager);
        totalScoreGroupAdapter = new TotalScoreGroupAdapter(this, holeScoreList, groupScores);
        totalRecycler.setAdapter(totalScoreGroupAdapter);
    }


    /**
     * Same success handling as loadUserData; only the endpoint and the second id differ.
     */
    private void loadSelfData() {
        ApiUtils.getSelfTraceDetail(gameId, userId, new DataObserver<KeepSelfBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {
                showToast(errMsg);
            }

            @Override
            protected void onSuccess(KeepSelfBean data) {
                bindKeepData(data);
                layoutShowInfo.setVisibility(View.VISIBLE);
                // Exactly one player gives the per-hole card; zero or several players take the
                // multi-player path, which hides the publish button when the list is empty.
                if(data.getUserScores().size() == 1){
                    layoutPerson.setVisibility(View.VISIBLE);
                    bindSinglePlayer(data);
                }else{
                    layoutDetails.setVisibility(View.VISIBLE);
                    bindMultiPlayer(data);
                }
            }
        });
    }

    /**
     * Fetches the scorecard of the game user passed in the extras, then binds it exactly as
     * loadSelfData does.
     */
    private void loadUserData() {
        ApiUtils.getGameUserTraceDetail(gameId, gameUserId, new DataObserver<KeepSelfBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {
                showToast(errMsg);
            }

            @Override
            protected void onSuccess(KeepSelfBean data) {
                bindKeepData(data);
                layoutShowInfo.setVisibility(View.VISIBLE);
                if(data.getUserScores().size() == 1){
                    layoutPerson.setVisibility(View.VISIBLE);
                    bindSinglePlayer(data);
                }else{
                    layoutDetails.setVisibility(View.VISIBLE);
                    bindMultiPlayer(data);
                }
            }
        });
    }

    /**
     * Fills the parts shared by both layouts: the player lists, the name columns, the course
     * header, the ball info and the statistics counters.
     */
    private void bindKeepData(KeepSelfBean data) {
        userScores.addAll(data.getUserScores());
        userScoresHide.addAll(data.getUserScores());
        personScoreAdapter.notifyDataSetChanged();
        personScoreHideAdapter.notifyDataSetChanged();
        // With one player the name columns are dropped, since the per-hole card carries that
        // player's scores instead.
        if(data.getUserScores().size() == 1){
            layoutNameHide.setVisibility(View.GONE);
            layoutNameHide2.setVisibility(View.GONE);
        }
        // Cleared before the "PAR" row is added, so the header row appears only once at the top.
        parNameList.clear();
        TotalScoreBean parBean = new TotalScoreBean();
        parBean.setName("PAR");
        parNameList.add(parBean);
        parNameList.addAll(data.getUserScores());
        totalNameHideAdapter.notifyDataSetChanged();
        totalNameHideAdapter2.notifyDataSetChanged();

        isDiy = data.isIsDiy();
        // In DIY mode the content text is hidden and mode 2 is used; otherwise the content text is
        // shown and mode 1 is used.
        if(data.isIsDiy()){
            //diy模式
            mBallNUmber.setBallInfo(""+data.getTotalScore(),data.getEndTime(),2);
            mBallNUmberHide.setBallInfo(""+data.getTotalScore(),data.getEndTime(),2);
            // Scoring is allowed only on one's own unfinished DIY round; a non-empty userId means
            // the card belongs to another view context.
            if(!data.isFinished() && TextUtils.isEmpty(userId) ){
                scoreEnabled = true;
                layoutScore.setVisibility(View.VISIBLE);
            }
            txtContentHide.setVisibility(View.GONE);
            txtContent.setVisibility(View.GONE);
        }else{
            txtContentHide.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            //非diy模式
            if(!data.isFinished() && TextUtils.isEmpty(userId)){
                layoutPublish.setVisibility(View.GONE);
                bottomKeep.setVisibility(View.GONE);
            }
            mBallNUmber.setBallInfo(""+data.getTotalScore(),data.getEndTime(),1);
            mBallNUmberHide.setBallInfo(""+data.getTotalScore(),data.getEndTime(),1);
        }

        txtTitle.setText(data.getLocation());
        txtContent.setText(data.getName());
        txtTitleHide.setText(data.getLocation());
        txtContentHide.setText(data.getName());
        //成绩统计
        KeepSelfBean.MyStatisticsBean statistics = data.getMyStatistics();
        // Codes 1 to 4 tag eagle, birdie, par and bogey; bogey and double bogey share code 4, the
        // same codes setScoreStyle assigns per hole.
        bvEagle.bindScore(""+statistics.getEagleCount(),"老鹰球",1);
        bvBird.bindScore(""+statistics.getBirdieCount(),"小鸟球",2);
        bvPar.bindScore(""+statistics.getParCount(),"PAR",3);
        bvBogey.bindScore(""+statistics.getBogeyCount(),"柏忌",4);
        bvTaboo.bindScore(""+statistics.getDoubleBogeyCount(),"双柏忌",4);

        //隐藏线分数
        bvEagleHide.bindScore("老鹰球",1);
        bvBirdHide.bindScore("小鸟球",2);
        bvParHide.bindScore("PAR",3);
        bvBogeyHide.bindScore("柏忌",4);
        bvTabooHide.bindScore("双柏忌",4);

    }

    /**
     * Called only when the response has exactly one player, so get(0) has an element; the
     * response's game id replaces the extra for later finishDiy and publish calls.
     */
    private void bindSinglePlayer(KeepSelfBean data) {
        List<TotalScoreBean> userScores = data.getUserScores();
        gameId = data.getGameId();
        bindHoles(userScores.get(0),1);
    }

    /**
     * Fills the left column, the grid's player list and the hole list from the first player, or
     * hides publish when there are no players.
     */
    private void bindMultiPlayer(KeepSelfBean data) {
        gameId = data.getGameId();
        List<TotalScoreBean> userScores = data.getUserScores();
        if(userScores.size() != 0){
            selectedGameUserId = userScores.get(0).getGameUserId();
            //左边列表
            leftNameList.clear();
            TotalScoreBean parBean = new TotalScoreBean();
            parBean.setName("PAR");
            leftNameList.add(parBean);
            // The column is capped at four players: with six players it holds "PAR" plus the first
            // four (5 rows), while groupScores still gets all six.
            if(userScores.size()>4){
                for(int i = 0; i < 4; i++){
                    leftNameList.add(userScores.get(i));
                }
            }else{
                leftNameList.addAll(userScores);
            }
            totalNameAdapter.notifyDataSetChanged();
            groupScores.clear();
            groupScores.addAll(userScores);

            // cardType 0 only rebuilds the hole lists; no per-hole views are added for several
            // players.
            bindHoles(userScores.get(0),0);
            // Index i lines up with groupScores, which was just filled from this same list in the
            // same order.
            for(int i = 0; i < userScores.size(); i++){
                List<TotalScoreBean.ScoresBean> scores = userScores.get(i).getScores();
                setHoleScores(scores, i);
            }
            totalScoreGroupAdapter.notifyDataSetChanged();

        }else{
            sbPublish.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both hole lists from one player's scores: for 18 type-0 entries plus 2 others,
     * holeScoreList ends with 20 and holeScores with 18.
     */
    private void bindHoles(TotalScoreBean player, int cardType) {
        selectedGameUserId = player.getGameUserId();
        holeScoreList.clear();
        holeScores.clear();
        List<TotalScoreBean.ScoresBean> scores = player.getScores();
        if (player != null) {
            for (int i1 = 0; i1 < scores.size(); i1++) {
                if(scores.get(i1).getType() == 0){
                    holeScores.add(scores.get(i1));
                }
                holeScoreList.add(scores.get(i1));
            }
        }
        // Per-hole views are built only for the single-player card (cardType 1), and only when there
        // are more than 9 type-0 holes. Holes 1–9 go into row A and holes 10–18 into row B;
        // anything past 18 gets no view. With 18 holes that is 9 and 9, with 12 it is 9 and 3, and
        // with 9 holes no views are added.
        if(cardType == 1){
            if(holeScores.size()>9){
                //分数的颜色
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                for(int j = 0; j < holeScores.size(); j++){
                    if(j < 9){
                        PersonScoreView scoreView = new PersonScoreView(this);
                        setScoreStyle(scoreView, holeScores.get(j).getHoleName(),
                                holeScores.get(j).getPar(),holeScores.get(j).getScore());
                        scoreView.setLayoutParams(params);
                        layoutAddA.addView(scoreView);
                    }else if(j >= 9 && j < 18){
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        PersonScoreView scoreView = new PersonScoreView(this);
                        setScoreStyle(scoreView, holeScores.get(j).getHoleName(), holeScores.get(j).getPar(),holeScores.get(j).getScore());
                        scoreView.setLayoutParams(params1);
                        layoutAddB.addView(scoreView);
                    }
                }
            }
        }
    }

    /**
     * Picks a style code from the gap between score and par. Zero means unplayed and gets 5, par
     * gets 3, one or two over gets 4, one under gets 2, and two or more under gets 1. For par 4, a
     * score of 1 falls under the last rule because 2 > 1. A score of 7 on par 4 matches no rule
     * and gets 5.
     */
    private void setScoreStyle(PersonScoreView scoreView, String holeName, int par, int score) {
        if(score == 0)
            scoreView.setScoreData(holeName,""+par,""+score,5);
        else if(score == par)
            scoreView.setScoreData(holeName,""+par,""+score,3);
        else if(score == (par + 1)|| score == (par + 2))
            scoreView.setScoreData(holeName,""+par,""+score,4);
        else if(score == (par - 1))
            scoreView.setScoreData(holeName,""+par,""+score,2);
        else if(score == (par - 2) || ((par - 2)> 0 && (par - 2)>score))
            scoreView.setScoreData(holeName,""+par,""+score,1);
        else
            scoreView.setScoreData(holeName,""+par,""+score,5);
    }

    /**
     * 设置HoleData到数据源中
     */
    public void setHoleScores(List<TotalScoreBean.ScoresBean> scores, int i) {
        // Copies the entries into a new list and sets it on player i of groupScores; null scores
        // leave that player unchanged.
        List<TotalScoreBean.ScoresBean> scoresBeans = new ArrayList<>();
        scoresBeans.clear();
        if (scores != null) {
            for (int i1 = 0; i1 < scores.size(); i1++) {
                scoresBeans.add(scores.get(i1));
            }
            groupScores.get(i).setScores(scoresBeans);
        }
    }

    /**
     * Keep saves and closes the screen; publish either asks first or opens the publish screen
     * directly.
     */
    @OnClick({R.id.sb_publish, R.id.sb_keep_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_keep_score:
                keepScore(false);
                break;
            case R.id.sb_publish:
                // While scoring is still open, publishing finishes the round, so the user confirms
                // before keepScore(true) runs.
                if (scoreEnabled) {
                    showPublishConfirm();
                } else {
                    openPublish();
                }
                break;
        }
    }

    /**
     * Passes the game id (possibly replaced by the response's) and the bound player's game-user id
     * to the publish screen.
     */
    private void openPublish(){
        Bundle bundle = new Bundle();
        bundle.putString("GameId",gameId);
        bundle.putString("GameUserId",selectedGameUserId);
        openActivity(PublishDynamicsActivity.class, bundle);
    }

    /**
     * Confirming calls keepScore(true), which finishes the game on the server and then opens the
     * publish screen; cancelling only dismisses the dialog.
     */
    private void showPublishConfirm() {
        new CustomAlertDialog.Builder(this)
                .setMessage("发布后将结束球局，确定发布？")
                .setMessageColor(getResources().getColor(R.color.c212629))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        keepScore(true);
                    }
                })
                .create()
                .show();
    }

    /**
     * Finishes the DIY game on the server; on failure the message is shown and the screen stays
     * open.
     */
    private void keepScore(final boolean finishAfter){
        ApiUtils.finishDiy(gameId, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {
                showToast(errMsg);
            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // Posted before the branch so listeners on the home page reload in both outcomes.
                EventBus.getDefault().post("refreshHomePage");
                if (finishAfter) {
                    openPublish();
                } else {
                    showSuccessToast("成绩已保存");
                    finish();
                }
            }
        });
    }

    /**
     * Bottom sheet built with isDiy and userId; its finish option ends the game and its save
     * option stores an image of the top scroll view.
     */
    public void showScreenshotDialog() {
        final BottomScreenshotDialog bottomDialog = new BottomScreenshotDialog(this, R.style.mInputDialog,isDiy,userId);
        bottomDialog.setCanceledOnTouchOutside(true);
        // The translucent status flag is added only on API 19 and above, where the flag is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            bottomDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        bottomDialog.show();
        // The listener is attached after show, so it must be set before the user can tap an
        // option.
        bottomDialog.setListener(new BottomScreenshotDialog.BottomScreenshotListener() {
            @Override
            public void onFinish() {
                finishGame();
                bottomDialog.dismiss();
            }

            @Override
            public void onSaveImage() {
                // Storage permissions are requested first; on grant, the whole nsvTop content is
                // captured and saved, and a denial does nothing.
                BasePermissionActivity.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        ScreenshotView.saveScreenshot(TotalScoreCardActivity.this,
                                ScreenshotView.captureScrollView(nsvTop));
                        showToast("图片保存成功！");
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
                // The dialog is dismissed right after the permission request is made, without
                // waiting for its result.
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Same finishDiy call as keepScore(false), but it closes without a toast and ignores failures
     * silently.
     */
    private void finishGame() {
        ApiUtils.finishDiy(gameId, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errMsg) {
            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                EventBus.getDefault().post("refreshHomePage");
                finish();
            }
        });
    }



}
