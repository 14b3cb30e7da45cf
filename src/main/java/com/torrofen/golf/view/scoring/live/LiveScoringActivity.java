/*
 * Drives on-course score entry for a group of players. Each player gets a tappable circle, and a
 * horizontally paging list shows the selected player's holes, one page per hole, with add and
 * subtract controls that post a score to the server. onInit builds the circles, the paging list
 * and the two detail lists, then requests every player's score list; each reply is stored on that
 * player and redraws the current player's holes. The selected player lives in currentPlayerIndex
 * and selectedCircle. A collapsible panel pairs a column of name rows with a five-column score
 * grid, and either end button opens a confirmation dialog that leads to the totals screen.
 */
package com.torrofen.golf.view.scoring.live;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.LiveScoringAdapter;
import com.torrofen.golf.adapter.ScoringDetailsLeftAdapter;
import com.torrofen.golf.adapter.ScoringDetailsRightAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.ScoringDetailsLeftBean;
import com.torrofen.golf.constant.HoleData;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.RecyclerViewUtils;
import com.torrofen.golf.view.scoring.TotalScoringActivity;
import com.torrofen.golf.widget.CircleView;
import com.torrofen.golf.widget.EndScoringDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：
 * <p>
 * 现场计分
 */


public class LiveScoringActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.caddie_root_ll)
    LinearLayout caddieRootLl;
    @BindView(R.id.scoring_details_left_rv)
    RecyclerView scoringDetailsLeftRv;
    @BindView(R.id.scoring_details_right_rv)
    RecyclerView scoringDetailsRightRv;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.details_ll)
    RelativeLayout detailsLl;
    @BindView(R.id.end_details_scoring_btn)
    SuperButton endDetailsScoringBtn;
    private ScoringDetailsLeftAdapter leftAdapter;
    private ScoringDetailsRightAdapter rightAdapter;
    private LiveScoringAdapter scoringAdapter;
    /**
     * The circle currently enlarged; set to the first circle when the circles are created and
     * swapped when another circle is tapped.
     */
    private CircleView selectedCircle;
    private String groupId;
    /**
     * Follows whether detailsLl is visible; toggleDetails sets it and onViewClicked reads it to
     * decide whether to refresh the panels.
     */
    private boolean detailsVisible;
    /**
     * Per-hole entries (type 0) of the current player; this list is handed to LiveScoringAdapter,
     * so clearing and refilling it changes the pages once notifyDataSetChanged runs.
     */
    private List<ScoreDetailsBean.ScoresBean> holeScores = new ArrayList<>();
    /**
     * Rows of the left column, refilled with four copies of the current player's name and sort.
     */
    private List<ScoringDetailsLeftBean> leftItems = new ArrayList<>();
    /**
     * Cells of the five-column grid: every entry of the current player except the type 200 total.
     */
    private List<ScoreDetailsBean.ScoresBean> rightItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private List<JoinUsersBean> players = new ArrayList<>();
    private List<CircleView> circleViews = new ArrayList<>();
    /**
     * Index into players of the player whose circle is selected; starts at the first player.
     */
    private int currentPlayerIndex = 0;

    @Override
    protected void parseExtras(Bundle bundle) {
        // Replaces the empty default list; the same entries later carry each player's loaded
        // scores, last viewed page and total score.
        players = (List<JoinUsersBean>) bundle.getSerializable("gameUser");
        groupId = bundle.getString("groupId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_scoring_layout;
    }

    @Override
    public void initView() {
        topBar.setTitle("现场计分");
        topBar.setLeftImage(R.mipmap.img_back_left);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context mContext) {
        // Order matters: circles and adapters must exist before loadAllScores, whose replies call
        // updatePlayerScores on scoringAdapter.
        createPlayerCircles();
        setupScoringList();
        setupRecyclers();
        RecyclerViewUtils.bindScrollSync(scoringDetailsLeftRv, scoringDetailsRightRv);
        loadAllScores();
    }

    /**
     * Sends one request per player at once; replies can arrive in any order, each stores its list
     * on the player it was sent for and then redraws the currently selected player, not
     * necessarily the one that replied.
     */
    private void loadAllScores() {
        for (int i = 0; i < players.size(); i++) {
            final int index = i;
            ApiUtils.getScoreDetails(players.get(i).getGameId(), players.get(i).getGameUserId(), new DataObserver<ScoreDetailsBean>(mContext) {
                @Override
                protected void onFailure(String error) {

                }

                @Override
                protected void onSuccess(ScoreDetailsBean data) {
                    // The reply's entries are copied into a new list that is then stored on the
                    // player.
                    List<ScoreDetailsBean.ScoresBean> scores = new ArrayList<>();
                    // Marks the first entry as the selected hole before storing, so a freshly
                    // loaded player starts on it.
                    data.getScores().get(0).setSelected(true);
                    scores.addAll(data.getScores());
                    players.get(index).setScoresBeans(scores);
                    updatePlayerScores(currentPlayerIndex);
                }
            });

        }
    }

    /**
     * Adds one CircleView per player to caddieRootLl in player order, all sharing one
     * LayoutParams; circle i maps to players[i] through the captured index, and each label starts
     * as the name over "A1".
     */
    private void createPlayerCircles() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < players.size(); i++) {
            final CircleView circle = new CircleView(this);
            final int index = i;
            circle.setLayoutParams(params);
            circle.setName(players.get(i).getName() + "\n" + "A1")
                    .setBackgroundStyle(players.get(i).getSort())
                    .setItemClickListener(new CircleView.CircleOnClickListener() {
                        @Override
                        public void onClick() {
                            // The index is updated even when the tapped circle is already
                            // selected; in that case nothing else runs.
                            currentPlayerIndex = index;
                            if (selectedCircle != circle) {
                                // Shrinks the old circle, then reloads the hole pages and the
                                // detail panels for the newly chosen player.
                                selectedCircle.shrink();
                                selectedCircle = circle;
                                switchPlayer(currentPlayerIndex);
                                refreshDetailPanels(currentPlayerIndex);
                            }
                        }
                    });
            if (i == 0) {
                selectedCircle = circle;
                circle.enlarge();
            }

            caddieRootLl.addView(circle);
            circleViews.add(circle);
        }
    }

    /**
     * Refills holeScores from the player's list: type 0 entries become pages and a type 200 entry
     * supplies the total. Example: entries [hole 0, hole 0, section 100, total 200 with score 9]
     * give two pages and a total of 9. If the player's scores have not loaded, the pages stay
     * empty while colour and the stored total are still applied.
     */
    private void updatePlayerScores(int index) {
        holeScores.clear();
        List<ScoreDetailsBean.ScoresBean> scores = players.get(index).getScoresBeans();
        if (scores != null) {
            for (int j = 0; j < scores.size(); j++) {
                if (scores.get(j).getType() == 0) {
                    holeScores.add(scores.get(j));
                }

                if (scores.get(j).getType() == 200) {
                    players.get(index).setTotalScore(scores.get(j).getScore());
                }
            }
        }
        scoringAdapter.setBgColor(players.get(index).getSort());
        scoringAdapter.setTotalScore(players.get(index).getTotalScore());
        scoringAdapter.notifyDataSetChanged();
    }

    private void switchPlayer(int index) {
        updatePlayerScores(index);
        // Returns to the page this player last viewed, which selectHole records through setIndex.
        RecyclerViewUtils.scrollToPosition(layoutManager, players.get(index).getIndex());
    }

    /**
     * 刷新左右面板数据
     */
    private void refreshDetailPanels(int index) {
        // Colour and score list come from currentPlayerIndex while the name column uses the index
        // argument; every caller passes currentPlayerIndex.
        endDetailsScoringBtn
                .setShapeSolidColor(getResources().getColor(HoleData.getColorRes(players.get(currentPlayerIndex).getSort()))).setUseShape();
        rightAdapter.setSort(players.get(currentPlayerIndex).getSort());
        fillLeftList(index);
        // holeScores is pointed at the adapter's data, which fillScoreFromHole reads for the
        // latest per-hole values.
        holeScores = scoringAdapter.getData();

        rightItems.clear();
        List<ScoreDetailsBean.ScoresBean> scores = players.get(currentPlayerIndex).getScoresBeans();
        if (scores != null) {
            // Each entry first gets its hole's current score, then section subtotals are
            // recomputed, so a section entry listed before its holes is summed before those holes
            // take their pass.
            for (int j = 0; j < scores.size(); j++) {
                fillScoreFromHole(scores.get(j));
                calculateSectionScore(scores, scores.get(j));
            }
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the score of the first page whose hole name matches; entries matching no page keep
     * their own score. Every entry except the type 200 total then goes into the grid.
     */
    private void fillScoreFromHole(ScoreDetailsBean.ScoresBean item) {
        for (int i = 0; i < holeScores.size(); i++) {
            if (holeScores.get(i).getHoleName().equals(item.getHoleName())) {
                item.setScore(holeScores.get(i).getScore());
                break;
            }
        }
        if (item.getType() != 200) {
            rightItems.add(item);
        }
    }

    /**
     * Types 100 to 199 are section subtotals, each set to the sum of type 0 entries sharing its
     * sectionId. Example: holes scored 4, 5 and 3 in section 7 give that section entry 12; with no
     * matching holes it becomes 0.
     */
    private void calculateSectionScore(List<ScoreDetailsBean.ScoresBean> scores, ScoreDetailsBean.ScoresBean scoresBean) {
        if (scoresBean.getType() >= 100 && scoresBean.getType() < 200) {
            int sum = 0;
            for (int j = 0; j < scores.size(); j++) {
                if (scoresBean.getSectionId() == scores.get(j).getSectionId() && scores.get(j).getType() == 0) {
                    sum += scores.get(j).getScore();
                }
                scoresBean.setScore(sum);
            }
        }
    }

    private void setupScoringList() {
        // Each add or subtract tap posts the new score for that hole.
        scoringAdapter = new LiveScoringAdapter(this, holeScores, new LiveScoringAdapter.onAddSubClickListener() {
            @Override
            public void onAddOrSubClick(long gameHoleId, int score) {
                submitScore(gameHoleId, score);
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(scoringAdapter);

        // PagerSnapHelper makes the horizontal list stop on one hole per page; each page change
        // goes to selectHole.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        RecyclerViewUtils.setOnPagerChangeListener(recyclerView, new RecyclerViewUtils.OnPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectHole(position);
            }
        });
    }

    private void submitScore(long gameHoleId, int score) {
        Map<String, Object> querys = new HashMap<>();
        // The score is posted for whichever player is selected when the button is pressed; the
        // local display is not changed by the response, and a failure is shown to the user.
        querys.put("gameUserId", players.get(currentPlayerIndex).getGameUserId());
        querys.put("gameHoleId", gameHoleId);
        querys.put("score", score);
        ApiUtils.submitScore(querys, new DataObserver<BaseDataBean>() {
            @Override
            protected void onFailure(String error) {
                showToast(error);
            }

            @Override
            protected void onSuccess(BaseDataBean data) {

            }
        });
    }

    /**
     * Saves the page on the current player for switchPlayer, puts the hole name under the player's
     * name on the selected circle, and flags as selected only the entries with that hole name.
     * Needs the player's scores loaded and position within holeScores.
     */
    private void selectHole(int position) {
        players.get(currentPlayerIndex).setIndex(position);
        selectedCircle.setName(players.get(currentPlayerIndex).getName() + "\n" + holeScores.get(position).getHoleName());
        String holeName = holeScores.get(position).getHoleName();
        for (int j = 0; j < players.get(currentPlayerIndex).getScoresBeans().size(); j++) {
            players.get(currentPlayerIndex).getScoresBeans().get(j).setSelected(holeName.equals(players.get(currentPlayerIndex).getScoresBeans().get(j).getHoleName()));
        }
    }

    private void setupRecyclers() {
        setupLeftList();
        setupRightList();

    }

    private void setupLeftList() {
        // Filled before the adapter is created so its first bind shows the first player's rows.
        fillLeftList(currentPlayerIndex);
        leftAdapter = new ScoringDetailsLeftAdapter(leftItems);
        scoringDetailsLeftRv.setLayoutManager(new LinearLayoutManager(this));
        scoringDetailsLeftRv.setAdapter(leftAdapter);
    }

    private void fillLeftList(int position) {
        leftItems.clear();
        String name = players.get(position).getName();
        int sort = players.get(position).getSort();
        // Exactly four rows, each with the same name and sort.
        for (int j = 0; j < 4; j++) {
            leftItems.add(new ScoringDetailsLeftBean(name, sort));
        }
    }

    private void setupRightList() {
        rightAdapter = new ScoringDetailsRightAdapter(this, rightItems);
        // Five cells per grid row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);
        scoringDetailsRightRv.setLayoutManager(gridManager);
        scoringDetailsRightRv.setAdapter(rightAdapter);

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The hole name comes from the grid's data, while the type check reads the
                // player's own list at the same position; for a type 0 entry it jumps to that
                // hole's page and toggles the panel, closing it since it was open to be tapped.
                String holeName = rightAdapter.getData().get(position).getHoleName();
                if (players.get(currentPlayerIndex).getScoresBeans().get(position).getType() == 0) {
                    int index = findHoleIndex(holeName);
                    selectHole(index);
                    RecyclerViewUtils.scrollToPosition(layoutManager, index);
                    toggleDetails();
                }
            }
        });
    }

    /**
     * Linear search by name over the current pages; an unknown name falls back to page 0.
     */
    private int findHoleIndex(String holeName) {
        for (int i = 0; i < holeScores.size(); i++) {
            if (holeScores.get(i).getHoleName().equals(holeName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Flips detailsLl between GONE and VISIBLE, then re-reads the real visibility so
     * detailsVisible, the label and the arrow all match the view.
     */
    private void toggleDetails() {
        detailsVisible = detailsLl.getVisibility() == View.VISIBLE;
        detailsLl.setVisibility(detailsVisible ? View.GONE : View.VISIBLE);
        detailsVisible = detailsLl.getVisibility() == View.VISIBLE;
        moreTv.setText(detailsVisible ? "点击收起" : "展开更多");
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                null,
                detailsVisible
                        ? getResources().getDrawable(R.mipmap.icon_up_arrows_gray)
                        : getResources().getDrawable(R.mipmap.icon_down_arrows_gray));
    }


    @OnClick({R.id.more_tv, R.id.end_details_scoring_btn, R.id.end_scoring_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_tv:
                toggleDetails();
                // Panels are refreshed only when opening; closing leaves their data as it was.
                if (detailsVisible) {
                    refreshDetailPanels(currentPlayerIndex);
                }
                break;
            case R.id.end_details_scoring_btn: // 结束计分
            case R.id.end_scoring_btn:
                showEndScoringDialog();
                break;
        }
    }

    private void showEndScoringDialog() {
        final EndScoringDialog endScoringDialog = new EndScoringDialog(this);
        endScoringDialog.show();
        // Confirming passes groupId to TotalScoringActivity and dismisses the dialog.
        endScoringDialog.setOnEndScoringListener(new EndScoringDialog.OnEndScoringListener() {
            @Override
            public void onEndScoring() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", String.valueOf(groupId));
                openActivity(TotalScoringActivity.class, bundle);
                endScoringDialog.dismiss();
            }
        });
    }

}
