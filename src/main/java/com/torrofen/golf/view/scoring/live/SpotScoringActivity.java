/*
 * Runs live scoring for one group's round. It loads each player's hole scores from the server,
 * either for the players passed in or for the whole group, and shows one selected player's holes
 * in a looping pager. A hole strip and an optional hole-detail strip are kept on the same hole as
 * the pager. Plus and minus taps change the hole and the player's running total at once, then post
 * the score; a failed post takes the change back. The callbacks share currentUser, currentHoles,
 * mJoinUsers and scoresBeen. The adapters must exist before either load finishes, because bindData
 * notifies them.
 */
package com.torrofen.golf.view.scoring.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.AgeAdapter;
import com.torrofen.golf.adapter.HoleInfoAdapter;
import com.torrofen.golf.adapter.LiveScotScoringAdapter;
import com.torrofen.golf.adapter.ScoringNameLeftAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.RecyclerViewUtils;
import com.torrofen.golf.view.scoring.TotalScoreCardActivity;
import com.torrofen.golf.view.text.AutoLocateHorizontalView;
import com.torrofen.golf.widget.EndScoringDialog;
import com.torrofen.golf.widget.RectangleView;
import com.torrofen.golf.widget.recyclerview.LoopLayoutManager;
import com.torrofen.golf.widget.recyclerview.LoopRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotScoringActivity extends BaseAppActivity {

    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.details_ll)
    RelativeLayout detailsLl;
    @BindView(R.id.end_details_scoring_close_tv)
    TextView endClose;
    /**
     * The four player cards stand for mJoinUsers indexes 0 to 3, the same range currentUser takes
     * when a card is tapped. Players past the fourth get no card.
     */
    @BindView(R.id.rv_hole_person)
    RectangleView holePerson;
    @BindView(R.id.rv_hole_person2)
    RectangleView holePerson2;
    @BindView(R.id.rv_hole_person3)
    RectangleView holePerson3;
    @BindView(R.id.rv_hole_person4)
    RectangleView holePerson4;
    /**
     * The looping pager of the selected player's type 0 holes, fed from scoresBeen by
     * LiveScotScoringAdapter.
     */
    @BindView(R.id.recycler_view)
    LoopRecyclerView recyclerView;
    /**
     * The hole-detail strip, backed by HoleInfoAdapter. It is built the first time more_tv is
     * tapped, and only when there are at least 3 holes.
     */
    @BindView(R.id.a_horizontal_select)
    AutoLocateHorizontalView mHorizontalSelect;
    /**
     * The hole strip, backed by AgeAdapter over mHolesBeans. It is built by initHoleStrip once
     * scores have loaded.
     */
    @BindView(R.id.recyleview)
    AutoLocateHorizontalView mContent;
    /**
     * The left name list. It shows userDetails, one row per player, holding only type 0 holes.
     */
    @BindView(R.id.scoring_details_left_rv)
    RecyclerView scoringDetailsLeftRv;
    @BindView(R.id.rv_line)
    View rvLine;
    @BindView(R.id.rv_line2)
    View rvLine2;
    @BindView(R.id.rv_line3)
    View rvLine3;
    private String groupId;
    private String gameId;
    /**
     * Filled by bindData with the same type 0 rows as mHolesBeans, taken from the first player's
     * scores. It is the data of the detail strip.
     */
    private List<ScoreDetailsBean.ScoresBean> holeInfoBeans=new ArrayList<>();
    private AgeAdapter mAdapter;
    private ScoringNameLeftAdapter nameLeftAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public boolean shouldFitsSystemWindows() {
        return false;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // The cast is unchecked, and the result is null when the extra is absent; onInit and
        // bindData both handle the null case.
        mJoinUsers= (List<JoinUsersBean>) bundle.getSerializable("gameUser");
        groupId = bundle.getString("groupId");
        // The key is "GameId" with a capital G, unlike "groupId". showEndScoringDialog passes it on under
        // the same key.
        gameId = bundle.getString("GameId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spot_scoring;
    }

    @Override
    public void initView() {
        topBar.setTitle("现场记分");
        topBar.setLeftImage(R.mipmap.img_back_left);
        initTitleBar();

    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    /**
     * initRecyclerView and initLeftList must run before either load, because bindData calls
     * notifyDataSetChanged on both adapters. With players passed in, only their scores are
     * fetched; otherwise the whole group's scores are fetched and the players are built from the
     * response.
     */
    @Override
    public void onInit(Context cxt) {
        initRecyclerView();
        initLeftList();
        if (mJoinUsers!=null && mJoinUsers.size()>0) {
            loadPlayerScores();
        }else {
            loadGameScores();
        }
    }

    /**
     * With fewer than 3 holes this returns early and leaves the strip empty, with no adapter. The
     * adapter is created only once, but the layout manager and both listeners are set again on
     * every call.
     */
    private void initHoleStrip() {
        if (mHolesBeans.size()<3){
            return;
        }
        if (mAdapter==null){
            //实例并传递数据给adapter
            mAdapter = new AgeAdapter(this, mHolesBeans);
            mContent.setInitPos(0);
            mContent.setItemCount(5);
        }

            //1、设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //2、设置为横向滚动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContent.setLayoutManager(layoutManager);
        //3.添加监听器
        mContent.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                // The par label is read from mHolesBeans, so positions in this strip must line up
                // with the first player's type 0 holes.
                par = mHolesBeans.get(position).getPar() + "PAR";
                moreTv.setText(par);

                // The 500 ms window blocks moves that follow a change from the hole strip. lastMoveTime is
                // shared with the hole-detail strip's listener, so a change from either strip
                // inside that window moves nothing else. The par label above is still updated on
                // every callback.
                if (System.currentTimeMillis()-lastMoveTime>500) {
                    lastMoveTime = System.currentTimeMillis();
                    currentHoles=position;
                    recyclerView.scrollToItem(loopLayoutManager, recyclerView, position);
                    // Type 1 moves the detail strip and the pager, but not this strip, which is
                    // already at position.
                    moveToHole(position, 1);
                }
            }
        });
        //4、设置Adapter
        mContent.setAdapter(mAdapter);
        //5、Adapter的点击事件
        mAdapter.setOnSpotClickListener(new AgeAdapter.OnSpotClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                    // Taps on the hole strip are debounced with their own 300 ms timer, separate
                    // from lastMoveTime. Type 2 recentres this strip on the tapped hole and leaves
                    // the detail strip alone.
                    if (System.currentTimeMillis()-lastClickTime>300){
                        lastClickTime = System.currentTimeMillis();
                        currentHoles=position;
                        recyclerView.scrollToItem(loopLayoutManager, recyclerView, position);
                        moveToHole(position, 2);

                }
            }
        });

        }

    private LoopLayoutManager loopLayoutManager;
    private LiveScotScoringAdapter adapter;
    private List<ScoreDetailsBean.ScoresBean> mHolesBeans=new ArrayList<>();
    /**
     * One entry per player, built by addUserDetails with only type 0 rows. moveToHole loops over
     * its size, so it acts as the player count.
     */
    private List<ScoreDetailsBean> userDetails=new ArrayList<>();
    /**
     * Each player's full score list, including subtotal and total rows, and the running total
     * shown on the cards. Indexes here match userDetails, the cards and the server response.
     */
    private List<JoinUsersBean> mJoinUsers=new ArrayList<>();
    private int currentUser=0;
    private int currentHoles=0;
    /**
     * Set once the detail strip has been built and never reset, so only the first more_tv tap
     * builds it.
     */
    private boolean detailStripBuilt;
    /**
     * After showDetails this holds whether the details panel is now visible.
     */
    private boolean isShow;
    private String par;
    /**
     * The list object handed to LiveScotScoringAdapter. showPlayerHoles clears and refills it in
     * place, so the adapter shows the new player's holes.
     */
    private List<ScoreDetailsBean.ScoresBean> scoresBeen=new ArrayList<>();
    private HoleInfoAdapter infoAdapter;
    /**
     * Set by the first plus or minus tap. From then on, closing asks for confirmation instead of
     * finishing at once.
     */
    private boolean isStart;
    /**
     * Shared by both strips' selection listeners: a selection within 500 ms of the last accepted
     * one moves nothing.
     */
    private long lastMoveTime;
    private long lastClickTime;


    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        // The step added to the total is par_num when it is not 0, otherwise 1; minus always takes
        // 1. For example, a total of 30 with par_num 4 and isAdd true becomes 34. With par_num 0
        // it becomes 31, and a minus tap makes it 29.
        adapter = new LiveScotScoringAdapter(this, scoresBeen, new LiveScotScoringAdapter.onAddSubClickListener() {
            @Override
            public void onAddOrSubClick(long gameHoleId, int score, boolean isAdd, int par_num) {
                isStart = true;
                // Only the player at currentUser changes, so the adapter must be showing that
                // player's holes.
                int score1 = mJoinUsers.get(currentUser).getTotalScore();
                if (isAdd) {
                    if (par_num==0) {
                        score1 = score1 + 1;
                    }else {
                        score1 = score1 + par_num;
                    }
                } else {
                    score1 = score1 - 1;
                }
                mJoinUsers.get(currentUser).setTotalScore(score1);
                switch (currentUser) {
                    case 0:
                        holePerson.setNumber( score1 + "");
                        break;
                    case 1:
                        holePerson2.setNumber( score1 + "");
                        break;
                    case 2:
                        holePerson3.setNumber( score1 + "");
                        break;
                    case 3:
                        holePerson4.setNumber(score1 + "");
                        break;
                    default:
                        break;
                }
                //通知刷新数据
                adapter.notifyDataSetChanged();

                // The same step is passed as change, so a failed post can take back exactly what
                // was added. score is the hole value the adapter reported, and it is posted
                // unchanged.
                submitScore(gameHoleId, score, isAdd ? (par_num == 0 ? 1 : par_num) : -1);

            }
        });
        //获取LoopLayoutManager
        loopLayoutManager = recyclerView.getLoopLayoutManager();
        //为RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
        //添加翻页监听
        RecyclerViewUtils.setOnPagerChangeListener(recyclerView, new RecyclerViewUtils.OnPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page turn in the pager moves both strips (type 0) and records the hole index.
                currentHoles = position;
                moveToHole(position, 0);
            }

        });
    }

    /**
     * change is the step the tap made to the hole and to the player's total; a post that fails
     * takes it back from both, and the user is told.
     */
    private void submitScore(long holeId, int scores, int change) {
        // The player index is captured now, so a failure that arrives after the user switched
        // player still undoes the change on the player who made it.
        final int user = currentUser;
        Map<String, Object> params = new HashMap<>();
        params.put("gameUserId", mJoinUsers.get(currentUser).getGameUserId());
        params.put("gameHoleId", holeId);
        params.put("score", scores);
        ApiUtils.submitScore(params, new DataObserver<BaseDataBean>() {
            @Override
            protected void onSuccess(BaseDataBean data) {

            }

            @Override
            protected void onFailure(String msg) {
                JoinUsersBean player = mJoinUsers.get(user);
                // Every row in the full list with the posted gameHoleId is reduced by change. If
                // change was +4 and the hole showed 5, it goes back to 1.
                for (ScoreDetailsBean.ScoresBean hole : player.getScoresBeans()) {
                    if (hole.getGameHoleId() == holeId) {
                        hole.setScore(hole.getScore() - change);
                    }
                }
                player.setTotalScore(player.getTotalScore() - change);
                // Only indexes 0 to 3 have a card to refresh.
                if (user < 4) {
                    new RectangleView[]{holePerson, holePerson2, holePerson3, holePerson4}[user].setNumber(player.getTotalScore() + "");
                }
                adapter.notifyDataSetChanged();
                showToast(msg);
            }
        });

    }

    /**
     * type says who asked. 1 comes from the hole strip, which is left where it is. 2 comes from
     * the detail strip or a hole-strip tap, and the detail strip is left where it is. 0 comes from
     * the pager, and both strips move. The detail strip moves only once its adapter exists.
     */
    private void moveToHole(int index, int type) {
        if (type!=1){
            mContent.moveToPosition(index);
        }
        if (type!=2&&infoAdapter!=null) {
            mHorizontalSelect.moveToPosition(index);
        }
        // The loop runs over userDetails but indexes mJoinUsers with the same i. With no players
        // nothing runs, and the par label is not updated.
        for (int i = 0; i <userDetails.size() ; i++) {
            // scoresBeen holds the selected player's type 0 holes, so index must be a valid pager
            // position in it.
            par = scoresBeen.get(index).getPar() + "PAR";
            moreTv.setText(par);
            // Every user gets the same index, so switching player in selectPlayer returns to this
            // hole.
            mJoinUsers.get(i).setIndex(index);
            switch (i) {
                case 0:
                    holePerson.setName(mJoinUsers.get(i).getName()).setNumber(mJoinUsers.get(i).getTotalScore() + "");
                    break;
                case 1:
                    holePerson2.setName( mJoinUsers.get(i).getName()).setNumber(mJoinUsers.get(i).getTotalScore() + "");
                    break;
                case 2:
                    holePerson3.setName( mJoinUsers.get(i).getName()).setNumber( mJoinUsers.get(i).getTotalScore() + "");
                    break;
                case 3:
                    holePerson4.setName( mJoinUsers.get(i).getName()).setNumber(mJoinUsers.get(i).getTotalScore() + "");
                    break;
                default:
                    break;
            }
            String holesName = scoresBeen.get(index).getHoleName();
            // Hole j of each player is marked selected when the selected player's hole j has this
            // hole's name. This assumes every player's list has the same hole order and at least
            // as many rows.
            for (int j = 0; j <mJoinUsers.get(i).getScoresBeans().size() ; j++) {
                mJoinUsers.get(i).getScoresBeans().get(j).setSelected(holesName.equals(mJoinUsers.get(currentUser).getScoresBeans().get(j).getHoleName()));
            }
        }
    }

    /**
     * Replaces the bean's score list with a new list of only its type 0 rows, which is empty when
     * the bean had no scores, then appends the bean to userDetails.
     */
    private void addUserDetails(ScoreDetailsBean details) {
        List<ScoreDetailsBean.ScoresBean> holes = details.getScores();
        List<ScoreDetailsBean.ScoresBean> beanList = new ArrayList<>();
        if (holes != null) {
            for (int i = 0; i < holes.size(); i++) {
                //只保留type为0的球洞
                if (holes.get(i).getType() == 0) {
                    beanList.add(holes.get(i));
                }
            }
        }
        details.setScores(beanList);
        userDetails.add(details);

    }

    private void  initLeftList(){

        bindLeftList();

    }
    /**
     * 初始化左侧名称列表
     */
    private void bindLeftList() {
        nameLeftAdapter = new ScoringNameLeftAdapter(userDetails );

        scoringDetailsLeftRv.setLayoutManager(new LinearLayoutManager(this));
        scoringDetailsLeftRv.setAdapter(nameLeftAdapter);

    }

    private void showDetails() {
        // Reads visibility before toggling: a visible panel is hidden, and the close text is shown
        // only while the panel is hidden.
        isShow = detailsLl.getVisibility()==View.VISIBLE;
        detailsLl.setVisibility(isShow?View.GONE:View.VISIBLE);
        endClose.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);

        // Read again after the toggle, so isShow ends as the new state for onViewClicked. An open
        // panel shows par with left and right arrows; a closed one shows no text and a down arrow.
        isShow = detailsLl.getVisibility() == View.VISIBLE;
        moreTv.setText(isShow? par :"");
        if (isShow){
            moreTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_left_white)
                    ,null
                    ,getResources().getDrawable(R.mipmap.icon_right_white),null);
        }else {
            moreTv.setCompoundDrawablesWithIntrinsicBounds(null
                    ,null
                    ,null
                    ,getResources().getDrawable(R.mipmap.icon_down_arrows_gray));
        }

    }

    @OnClick({R.id.more_tv, R.id.end_details_scoring_tv, R.id.end_details_scoring_close_tv, R.id.txt_stop, R.id.rv_hole_person, R.id.rv_hole_person2, R.id.rv_hole_person3, R.id.rv_hole_person4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_details_scoring_close_tv:
                // Once a score has changed, closing goes through the end-scoring dialog, which
                // opens the score card.
                if (isStart) {
                    showEndScoringDialog();
                } else {
                    finish();
                }
                break;
            case R.id.more_tv:
                showDetails();
                // detailStripBuilt only marks that the detail strip has been built. It is never reset, so
                // later taps take the else branch.
                if (!detailStripBuilt) {//展开
                    detailStripBuilt = true;
                    initDetailStrip();
                } else {
                    // The detail strip's next selection callback is consumed by this flag without
                    // moving anything or changing par.
                    listSelect = true;
                    if (holeInfoBeans.size()<3){
                        // With fewer than 3 holes the detail strip was never built, so this
                        // returns before saveEditedScores.
                        return;
                    }else {
                        infoAdapter.notifyDataSetChanged();
                    }
                }
                if ( isShow) {
                    // Copies scores from the pager back into the selected player's full list when
                    // the panel has just opened.
                    saveEditedScores(currentUser);
                }
                break;
            case R.id.txt_stop:
                showDetails();
                if (isShow) {
                    saveEditedScores(currentUser);
                }
                break;
            case R.id.rv_hole_person:
                // Each card case highlights its card, switches the pager to that player and then
                // recomputes that player's subtotals from the pager data.
                personItem(holePerson, holePerson2, holePerson3, holePerson4);
                currentUser = 0;
                selectPlayer(currentUser);
                saveEditedScores(currentUser);
                break;
            case R.id.rv_hole_person2:
                personItem(holePerson2, holePerson, holePerson3, holePerson4);
                currentUser = 1;
                selectPlayer(currentUser);
                saveEditedScores(currentUser);
                break;
            case R.id.rv_hole_person3:
                personItem(holePerson3, holePerson2, holePerson, holePerson4);
                currentUser = 2;
                selectPlayer(currentUser);
                saveEditedScores(currentUser);
                break;
            case R.id.rv_hole_person4:
                personItem(holePerson4, holePerson2, holePerson3, holePerson);
                currentUser = 3;
                selectPlayer(currentUser);
                saveEditedScores(currentUser);
                break;
            case R.id.end_details_scoring_tv:
                showEndScoringDialog();
                break;
            default:
                break;
        }
    }

    /**
     * For each row of the player's full list, the score is copied from the first pager row with
     * the same hole name. Rows without a match keep their score.
     */
    private void saveEditedScores(int currentUser) {
        scoresBeen = adapter.getData();
        List<ScoreDetailsBean.ScoresBean> holes = mJoinUsers.get(currentUser).getScoresBeans();
        if (holes != null) {
            for (int i = 0; i < holes.size(); i++) {
                int score = 0;
                //从数据列表获取分数更新到adpater
                for (int j = 0; j < scoresBeen.size(); j++) {
                    if (scoresBeen.get(j).getHoleName().equals(holes.get(i).getHoleName())) {
                        holes.get(i).setScore(scoresBeen.get(j).getScore());
                        break;
                    }


                }
                //特殊处理分区总和
                if (holes.get(i).getType() >= 100 && holes.get(i).getType() < 200) {
                    for (int j = 0; j < holes.size(); j++) {
                        //type > 100 type < 200
                        if (holes.get(i).getSectionId() == holes.get(j).getSectionId()) {
                            if (holes.get(j).getType() == 0) {
                                score = score + holes.get(j).getScore();
                            }
                        }
                        holes.get(i).setScore(score);
                    }
                }
            }
        }
    }

    /**
     * One-shot flag, set by a later more_tv tap and cleared by the next detail-strip selection
     * callback.
     */
    private boolean listSelect;

    /**
     * Type 1 makes the adapter show this player's name and colour. The pager then jumps to the
     * index stored on the player, which moveToHole sets to the same hole for everyone.
     */
    private void selectPlayer(int position) {
        showPlayerHoles(position, 1);
        recyclerView.scrollToItem(loopLayoutManager, recyclerView, mJoinUsers.get(position).getIndex());
    }

    /**
     * 人物item控制
     *
     * @param holePerson       选中的人物item
     * @param holePersonUnSel1 未选中的人物item
     * @param holePersonUnSel2 未选中的人物item
     * @param holePersonUnSel3 未选中的人物item
     */
    private void personItem(RectangleView holePerson, RectangleView holePersonUnSel1, RectangleView holePersonUnSel2, RectangleView holePersonUnSel3) {
        holePerson.setColorSelected(this);
        holePersonUnSel1.setNoSelected(this);
        holePersonUnSel2.setNoSelected(this);
        holePersonUnSel3.setNoSelected(this);

    }

    /**
     * On confirm the score card gets groupId, GameId and the first player's GameUserId. A null
     * groupId or gameId is passed as the string "null". The activity finishes before the dialog is
     * dismissed.
     */
    private void showEndScoringDialog() {
        EndScoringDialog dialog = new EndScoringDialog(this);
        dialog.show();
        dialog.setOnEndScoringListener(new EndScoringDialog.OnEndScoringListener() {
            @Override
            public void onEndScoring() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", String.valueOf(groupId));
                bundle.putString("GameId", gameId + "");
                if (mJoinUsers != null&&mJoinUsers.size()>0) {
                    bundle.putString("GameUserId", mJoinUsers.get(0).getGameUserId() + "");
                }
                startActivityWithAnim(TotalScoreCardActivity.class, bundle);
                finish();
                dialog.dismiss();
            }

        });
    }



    private void loadGameScores() {

        // The observer gets loadingDialog, unlike submitScore's, so this load shows it.
        ApiUtils.getSelfGroupGameScores(gameId, new DataObserver<List<ScoreDetailsBean>>(loadingDialog) {
            @Override
            protected void onSuccess(List<ScoreDetailsBean> data) {

                bindData(data);

            }

            @Override
            protected void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * data must hold at least one entry, because the first player's rows set the holes of both
     * strips, the par label and the initial selection.
     */
    private void bindData(List<ScoreDetailsBean> data) {
        mHolesBeans.clear();
        holeInfoBeans.clear();
        // mJoinUsers is null or empty when the "gameUser" extra was absent or held no player.
        // Players are then built from the response with a total of 0. When the extra holds
        // players, its order must match the response order, because both are indexed by i.
        if(mJoinUsers==null || mJoinUsers.size()==0) {
            mJoinUsers = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                JoinUsersBean joinUsersBean=new JoinUsersBean();
                joinUsersBean.setGameUserId(data.get(i).getGameUserId());
                joinUsersBean.setTotalScore(0);
                joinUsersBean.setIndex(0);
                joinUsersBean.setName(data.get(i).getName());
                joinUsersBean.setHeadImgUrl(data.get(i).getHeadImgUrl());
                mJoinUsers.add(joinUsersBean);
            }
        }
        ScoreDetailsBean scoreDetailsBean = data.get(0);
        // holes is read before the null check below, so a null first entry throws here.
        List<ScoreDetailsBean.ScoresBean> holes = scoreDetailsBean.getScores();
        if (scoreDetailsBean != null) {
            //取出type 0的球洞
            for (int i = 0; i <holes.size() ; i++) {
                if (holes.get(i).getType()==0){
                    mHolesBeans.add(holes.get(i));
                    holeInfoBeans.add(holes.get(i));
                }
            }
        }
        // Runs after mHolesBeans is filled, because with fewer than 3 type 0 holes it returns
        // without building the strip.
        initHoleStrip();
        // Row 0 of the first player's full list is marked selected and sets the par label,
        // whatever its type.
        holes.get(0).setSelected(true);
        par = holes.get(0).getPar() + "PAR";
        moreTv.setText(par);
        userDetails.clear();

        nameLeftAdapter.notifyDataSetChanged();
        for (int i = 0; i < data.size();i++){
                // This must run before addUserDetails. addUserDetails replaces the bean's list with only the
                // type 0 rows, and the user needs to keep the subtotal (100–199) and total (200)
                // rows.
                mJoinUsers.get(i).setScoresBeans(data.get(i).getScores());

                // Type 0 loads this player's total from its type 200 row but keeps the adapter's
                // name and colour on player 0.
                showPlayerHoles(i,0);
                addUserDetails(data.get(i));

            switch (i) {
                case 0:
                    // Player 0 is shown as selected, matching currentUser's default of 0. Each
                    // later card also shows the separator line before it.
                    holePerson.setSelectedContent(SpotScoringActivity.this, mJoinUsers.get(i).getName(),mJoinUsers.get(i).getTotalScore() + "");
                    holePerson.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holePerson2.setName(mJoinUsers.get(i).getName()).setNumber(mJoinUsers.get(i).getTotalScore() + "");
                    holePerson2.setVisibility(View.VISIBLE);
                    rvLine.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holePerson3.setName( mJoinUsers.get(i).getName()).setNumber( mJoinUsers.get(i).getTotalScore() + "");
                    holePerson3.setVisibility(View.VISIBLE);
                    rvLine2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holePerson4.setName( mJoinUsers.get(i).getName()).setNumber(mJoinUsers.get(i).getTotalScore() + "");
                    holePerson4.setVisibility(View.VISIBLE);
                    rvLine3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Leaves the pager on the first player's type 0 holes, with that player's name and colour.
        showPlayerHoles(0,1);

    }

    /**
     * The parameter shadows the field, so it can fill the pager for any player without changing
     * the selection. With type 0 the total is reset from the type 200 row; if there are several,
     * the last one wins.
     */
    private void showPlayerHoles(int currentUser,int type) {
        scoresBeen.clear();
        List<ScoreDetailsBean.ScoresBean> holes = mJoinUsers.get(currentUser).getScoresBeans();
        if (holes != null) {
            //取出type 0的球洞
            for (int i = 0; i <holes.size() ; i++) {
                if (holes.get(i).getType()==0){
                    scoresBeen.add(holes.get(i));
                }
                if (holes.get(i).getType()==200&&type==0) {
                    mJoinUsers.get(currentUser).setTotalScore(holes.get(i).getScore());
                }
            }
        }

        if (type==0) {
            setAdapterPlayer(mJoinUsers.get(0).getSort(),mJoinUsers.get(0).getTotalScore(),mJoinUsers.get(0).getName());
        }else {
            setAdapterPlayer(mJoinUsers.get(currentUser).getSort(),mJoinUsers.get(currentUser).getTotalScore(),mJoinUsers.get(currentUser).getName());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The player's sort value is used as the adapter's background colour.
     */
    private void setAdapterPlayer(int bgColor,int totalScore,String userName) {

        adapter.setBgColor(bgColor);
        adapter.setUserName(userName);
    }

    @Override
    public void finish() {
        super.finish();
    // Runs on every finish, including the one after the end-scoring dialog, so each exit uses this
    // close animation.
    overridePendingTransition(0, R.anim.push_top_close);
}

    private void initDetailStrip() {
        //数据 实例并绑定
        //将数据和布局传入adapter
        if (holeInfoBeans.size()<3){
            return;
        }
        if (infoAdapter == null) {
            infoAdapter = new HoleInfoAdapter(this, holeInfoBeans,userDetails);
            // The strip opens on the hole the pager is showing at the moment it is first built.
            mHorizontalSelect.setInitPos(currentHoles);
            mHorizontalSelect.setItemCount(5);
        }

        //1、设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //2、设置为横向滚动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mHorizontalSelect.setLayoutManager(layoutManager);
        //3.添加监听器
        mHorizontalSelect.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                // A pending listSelect swallows exactly one callback and clears itself, leaving
                // par and the other views alone.
                if (listSelect){
                    listSelect = false;
                }else {
                par = mHolesBeans.get(position).getPar() + "PAR";
                moreTv.setText(par);
                if (System.currentTimeMillis()-lastMoveTime>500) {
                    lastMoveTime = System.currentTimeMillis();
                    currentHoles=position;
                    recyclerView.scrollToItem(loopLayoutManager, recyclerView, position);
                    // Type 2 moves the hole strip and the pager but not this strip, which is
                    // already at position.
                    moveToHole(position, 2);
                }
                }
            }
        });

        mHorizontalSelect.setAdapter(infoAdapter);

    }

    private void loadPlayerScores() {
        List<Long> userIds = new ArrayList<>();
        // Ids are collected in mJoinUsers order. bindData pairs response entry i with player i, so
        // the server must answer in the same order.
        for (int i = 0; i < mJoinUsers.size(); i++) {
            userIds.add(mJoinUsers.get(i).getGameUserId());

        }
        Map<String, Object> params = new HashMap<>();
        params.put("gameUserIds", userIds);
        ApiUtils.getScoreDetailsWithParams(gameId, params, new DataObserver<List<ScoreDetailsBean>>(loadingDialog) {
            @Override
            protected void onSuccess(List<ScoreDetailsBean> data) {
                    bindData(data);

            }

            @Override
            protected void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

}
