/*
 * Shows one event's detail screen from a HomeGameBean passed in the launch extras. The screen has
 * a banner sized to the screen width, the event name, and a bottom card whose visibility depends
 * on the event status. Each tile opens another screen and passes the game id in a Bundle. The
 * ranking tiles all open TotalRankingActivity and differ only by a ranking_status code and a
 * title. The score-entry tile first fetches the user's group for this game, then opens
 * GroupScoringActivity with it. parseExtras must run before onInit, because onInit reads game.
 */
package com.torrofen.golf.view.event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.scoring.GroupScoringActivity;

public class ActivityDetailActivity extends BaseAppActivity {

    @BindView(R.id.activity_detail)
    ImageView mActivityDetail;
    @BindView(R.id.activity_name)
    TextView mActivityName;
    @BindView(R.id.gv_btn_bottom)
    CardView gvBottom;


    /**
     * Set from the "ListBean" extra in parseExtras; every later method dereferences it, so a
     * launch without that extra fails.
     */
    private HomeGameBean game;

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
        game = (HomeGameBean) bundle.getSerializable("ListBean");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_activity;
    }

    @Override
    public void initView() {
        // The layout has its own back image (img_left), so the base title bar is hidden.
        hideTitleBar();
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
        // Status 5 hides the bottom card; any other status shows it.
        if (game.getStatus() == 5) {
            gvBottom.setVisibility(View.GONE);
        } else {
            gvBottom.setVisibility(View.VISIBLE);
        }
        mActivityName.setText(game.getName());
        // The banner keeps a 375:240 ratio: on a 1080-pixel-wide screen the height is 1080 × 240 /
        // 375 = 691 after integer division.
        int bannerHeight = DisplayUtils.getScreenWidth() * 240 / 375;
        // The cast requires activity_detail to be a direct child of a RelativeLayout.
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) mActivityDetail.getLayoutParams();
        bannerParams.height = bannerHeight;
        mActivityDetail.setLayoutParams(bannerParams);
        GlideUtils.loadImage(this, game.getInnerBannerUrl(), mActivityDetail);
    }

    @OnClick({R.id.activity_total_rankings,
            R.id.activity_net_rankings,
            R.id.not_sign_up_activity_small_group,
            R.id.activity_eagle_number_rankings,
            R.id.activity_birds_number_rankings,
            R.id.activity_par_number_rankings,
            R.id.img_left,
            R.id.activity_game_info,
            R.id.activity_albatross_acount
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_game_info://比赛信息
                Bundle bundle6 = new Bundle();
                // Every branch passes GameId as a String extra, so the screens it opens read a
                // string, whatever type getGameId returns.
                bundle6.putString("GameId", game.getGameId() + "");
                startActivityWithAnim(EventInformationActivity.class, bundle6);
                break;

            // ranking_status codes as set here: 0 total, 1 net, 2 birdies, 3 eagles, 4 pars, 5 for
            // the albatross_acount tile. ranking_name carries the matching title text.
            case R.id.activity_total_rankings://总杆排名
                Bundle bundle1 = new Bundle();
                bundle1.putString("GameId", game.getGameId() + "");
                bundle1.putString("ranking_status", "0");
                bundle1.putString("ranking_name", "总杆排名");
                startActivityWithAnim(TotalRankingActivity.class, bundle1);
                break;

            case R.id.activity_net_rankings://净杆
                Bundle bundle2 = new Bundle();
                bundle2.putString("GameId", game.getGameId() + "");
                bundle2.putString("ranking_status", "1");
                bundle2.putString("ranking_name", "净杆排名");
                startActivityWithAnim(TotalRankingActivity.class, bundle2);
                break;

            case R.id.activity_birds_number_rankings://鸟个数
                Bundle bundle3 = new Bundle();
                bundle3.putString("GameId", game.getGameId() + "");
                bundle3.putString("ranking_status", "2");
                bundle3.putString("ranking_name", "鸟个数排名");
                startActivityWithAnim(TotalRankingActivity.class, bundle3);
                break;

            case R.id.activity_eagle_number_rankings://鹰个数
                Bundle bundle4 = new Bundle();
                bundle4.putString("GameId", game.getGameId() + "");
                bundle4.putString("ranking_status", "3");
                bundle4.putString("ranking_name", "鹰个数排名");
                startActivityWithAnim(TotalRankingActivity.class, bundle4);
                break;

            case R.id.activity_par_number_rankings://PAR个数
                Bundle bundle5 = new Bundle();
                bundle5.putString("GameId", game.getGameId() + "");
                bundle5.putString("ranking_status", "4");
                bundle5.putString("ranking_name", "PAR个数排名");
                startActivityWithAnim(TotalRankingActivity.class, bundle5);
                break;
            case R.id.activity_albatross_acount://一杆进洞
                Bundle albatross = new Bundle();
                albatross.putString("GameId", game.getGameId() + "");
                albatross.putString("ranking_status", "5");
                albatross.putString("ranking_name", "一杆进洞");
                startActivityWithAnim(TotalRankingActivity.class, albatross);
                break;

            case R.id.not_sign_up_activity_small_group: //成绩录入
                // Score entry needs the user's group for this game, so the group is fetched before
                // the scoring screen is opened.
                loadGroupDetail();
                break;

            case R.id.img_left:
                finish();
                break;
        }
    }

    private void loadGroupDetail() {
        // The observer is given the base activity's loadingDialog; onFailure is empty, so on an
        // error nothing opens and the user stays on this page.
        ApiUtils.getGameSelfGroupDetail(game.getGameId(), new DataObserver<GroupDetailBean>(loadingDialog) {

            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(GroupDetailBean bean) {
                // A null result is handled like a failure: no screen is opened.
                if (bean != null) {
                    Bundle score = new Bundle();
                    score.putSerializable("Group_score", bean);
                    startActivityWithAnim(GroupScoringActivity.class, score);
                }
            }
        });
    }
}
