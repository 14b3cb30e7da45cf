/*
 * Shows the signed-in player's group for a game and the actions open to that group. The group
 * detail comes from the "Group_score" extra, or is fetched by the "GameId" extra when that extra
 * is absent. showGroupDetail fills the header and four player slots, and it stores groupId and
 * gameId in fields that onViewClicked and the scan dialog read later. While groupId is still zero,
 * each of the three clickable views only shows a toast. The scoring button fetches a link string
 * and shows it as a QR code in a dialog; confirming that dialog hands the collected players and
 * both ids to the on-the-spot scoring screen.
 */
package com.torrofen.golf.view.scoring;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.scoring.live.SelectScoringTargetActivity;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.ScanScoringDialog;
import com.torrofen.golf.widget.TextGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupScoringActivity extends BaseAppActivity {

    @BindView(R.id.txt_game_month)
    TextView txtGameMonth;
    @BindView(R.id.txt_all_group)
    TextView txtAllGroup;
    @BindView(R.id.txt_block_sort_number)
    TextView txtBlockSortNumber;
    @BindView(R.id.layout_all_group)
    LinearLayout mAllGroup;
    @BindView(R.id.layout_group_info)
    RelativeLayout layoutGroupInfo;
    @BindView(R.id.superbutton_scoring)
    SuperButton superbuttonScoring;
    @BindView(R.id.superbutton_view_score)
    SuperButton superbuttonViewScore;

    /**
     * Null when the extra is missing; onInit then loads the detail from the server using
     * gameIdParam instead.
     */
    private GroupDetailBean groupDetail;//详情
    private String gameIdParam;//gameId
    private List<JoinUsersBean> gameUsers = new ArrayList<>();//参赛人员
    /**
     * Stays zero until showGroupDetail runs, and also when the server reports no group yet;
     * onViewClicked treats zero as "not grouped" in every branch.
     */
    private long groupId;
    private long gameId;
    private String title;


    @Override
    protected void parseExtras(Bundle extras) {
        // A missing key yields null for each of these three fields; only groupDetail's null is
        // handled, by the fetch in onInit.
        groupDetail = (GroupDetailBean) extras.getSerializable("Group_score");
        gameIdParam = extras.getString("GameId");
        title = extras.getString("title");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_scoring;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true);
        // When the detail was not passed in, the title is set later in the fetch's onSuccess.
        if (groupDetail != null) {
            topBar.setTitle(groupDetail.getGameName());
        }
    }

    @Override
    public void onInit(Context context) {
        if (groupDetail != null) {
            showGroupDetail(groupDetail);
        } else {
            // Failure is ignored, so the screen stays empty and groupId stays zero, leaving every
            // button on its toast path.
            ApiUtils.getGameSelfGroupDetail(gameIdParam, new DataObserver<GroupDetailBean>(loadingDialog) {
                @Override
                protected void onFailure(String e) {

                }

                @Override
                protected void onSuccess(GroupDetailBean bean) {
                    // A null body is dropped just like a failure.
                    if (bean != null) {
                        topBar.setTitle(bean.getGameName());
                        showGroupDetail(bean);
                    }
                }
            });
        }


    }

    private void showGroupDetail(GroupDetailBean bean) {
        groupId = bean.getGroupId();
        gameId = bean.getGameId();
        txtGameMonth.setText(bean.getGameName());
        // Only a positive id counts as grouped; zero or below shows the grey placeholder text
        // instead of a group name.
        if (bean.getGroupId() > 0) {
            txtBlockSortNumber.setText(bean.getGroupName());
        } else {
            txtBlockSortNumber.setText("待分组");
            txtBlockSortNumber.setTextColor(getResources().getColor(R.color.color_989BA2));
        }
        List<JoinUsersBean> list = bean.getJoinUsers();
        if (list != null && list.size() > 0) {
            // Always builds four slots whatever the list size: with 2 players, slots 0 and 1 show
            // them and slots 2 and 3 get placeholder views; players past index 3 are neither drawn
            // nor added to gameUsers. A null or empty list draws no slots at all.
            for (int i = 0; i < 4; i++) {
                // Every player of the list is stamped with the ids and added to gameUsers, which
                // is the list handed to SpotScoringActivity.
                if (i < list.size()) {
                    // Each player is stamped with both ids so the scoring screen receives them per
                    // player.
                    list.get(i).setGameId(gameId);
                    list.get(i).setGroupId(groupId);
                    gameUsers.add(list.get(i));
                }
                addPlayerView(list, i);
            }
        }
    }

    /**
     * 这里注意区分是否已注册，空位显示待定
     */
    private void addPlayerView(List<JoinUsersBean> list, int index) {
        TextGroupView playerView = new TextGroupView(this);
        // Zero width with weight 1 splits the row's width equally among the slot views.
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        playerView.setLayoutParams(params);
        if (index < list.size()) {
            // Registered players use the plain name style; unregistered ones get
            // setUnregisteredName's style.
            playerView.setSort(list.get(index).getSort());
            if (list.get(index).isRegistered()) {
                playerView.setName(list.get(index).getName());
            } else {
                playerView.setUnregisteredName(list.get(index).getName());
            }
        } else {
            playerView.hideSort();
            playerView.setName("待定");
            playerView.setPendingStyle();
        }
        mAllGroup.addView(playerView);
    }


    @OnClick({R.id.layout_group_info, R.id.superbutton_scoring, R.id.superbutton_view_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_group_info:
                // Each of the three cases repeats this guard before doing anything.
                if (groupId == 0) {
                    TopToastUtils.showPopToast(this, topBar, "请耐心等待分组");
                    return;
                }
                Bundle bundle = new Bundle();
                // The id travels as a decimal string under "groupId", e.g. 57 becomes "57".
                bundle.putString("groupId", String.valueOf(groupId));
                openActivity(SelectScoringTargetActivity.class, bundle);
                break;
            case R.id.superbutton_scoring:
                if (groupId == 0) {
                    TopToastUtils.showPopToast(this, topBar, "请耐心等待分组");
                    return;
                }
                // The returned string becomes the QR code's content; on failure nothing is shown.
                ApiUtils.getGroupLink(groupId, new DataObserver<String>(loadingDialog) {
                    @Override
                    protected void onSuccess(String textId) {
                        handleScanCode(textId);
                    }

                    @Override
                    protected void onFailure(String e) {

                    }

                    protected void handleScanCode(String textId) {
                        showScanDialog(textId);
                    }
                });
                break;
            // Opens the same target-selection screen, with the same bundle, as the group info row.
            case R.id.superbutton_view_score:
                if (groupId == 0) {
                    TopToastUtils.showPopToast(this, topBar, "请耐心等待分组");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("groupId", String.valueOf(groupId));
                openActivity(SelectScoringTargetActivity.class, bundle2);
                break;
        }
    }

    /**
     * 扫一扫二维码
     */
    private void showScanDialog(String textId) {
        // The dialog is shown first; the listener and the QR image are attached after it is
        // already visible.
        ScanScoringDialog dialog = new ScanScoringDialog(this);
        dialog.show();
        dialog.setListener(new ScanScoringDialog.OwnScoringListener() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                // The cast holds because gameUsers is an ArrayList, which is Serializable.
                bundle.putSerializable("gameUser", (Serializable) gameUsers);
                bundle.putString("groupId", String.valueOf(groupId));
                bundle.putString("GameId", gameId + "");
                startActivityWithAnim(SpotScoringActivity.class, bundle);//当场计分
                // Dismissed only after the next screen has been started.
                dialog.dismiss();
            }
        });
        // Encodes the QR bitmap synchronously on the calling thread, at 200dp converted to pixels
        // for this device.
        dialog.setScoringImage(QRCodeEncoder.syncEncodeQRCode(textId, DisplayUtils.dpToPx(200.0F)));
    }
}
