/*
 * Shows the detail page of an event the user has not yet joined and lets them sign up for it. The
 * game id arrives in the extras under "GameId". onInit sizes the banner, then fetches the detail
 * and fills the labels, fee, sign-up button and up to three participant avatars from that one
 * response. The enabled button opens a confirm dialog whose confirm runs signUp, which joins the
 * game and, on success, locks the button, posts SignUpSuccessEvent and opens GroupScoringActivity.
 * joinUsers is filled by the detail response and decides whether tapping the sign-up count row
 * opens SignUpListActivity.
 */
package com.torrofen.golf.view.event;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GameDetailBean;
import com.torrofen.golf.bean.GameGroupBean;
import com.torrofen.golf.event.SignUpSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.utils.WebViewUtils;
import com.torrofen.golf.view.scoring.GroupScoringActivity;
import com.torrofen.golf.widget.SignUpSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 未报名活动详情
 */
public class NotSignUpActivityDetailActivity extends BaseAppActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.activity_detail)
    ImageView activityDetail;
    @BindView(R.id.not_sign_up_activity_game_title)
    TextView notSignUpActivityGameTitle;
    @BindView(R.id.not_sign_up_activity_time)
    TextView notSignUpActivityTime;
    @BindView(R.id.not_sign_up_activity_by_time)
    TextView notSignUpActivityByTime;
    @BindView(R.id.not_sign_up_activity_address)
    TextView notSignUpActivityAddress;
    @BindView(R.id.not_sign_up_activity_fee)
    TextView notSignUpActivityFee;
    @BindView(R.id.not_sign_up_activity_people)
    TextView notSignUpActivityPeople;
    @BindView(R.id.not_sign_up_activity_info)
    SuperTextView notSignUpActivityInfo;
    @BindView(R.id.not_sign_up_activity_superbuttonn)
    SuperButton notSignUpActivitySuperbuttonn;
    @BindView(R.id.layout_picture_header)
    LinearLayout mLayoutHeader;
    @BindView(R.id.iv_header_pic1)
    ImageView ivHeaderPic1;
    @BindView(R.id.iv_header_pic2)
    ImageView ivHeaderPic2;
    @BindView(R.id.iv_header_pic3)
    ImageView ivHeaderPic3;
    @BindView(R.id.layout_not_sign_up)
    RelativeLayout mLayoutNotSignUp;
    @BindView(R.id.not_sign_up_event_secretary)
    SuperTextView tSecretary;
    @BindView(R.id.not_sign_up_time)
    WebView webView;
    @BindView(R.id.not_sign_up_content)
    TextView tContent;
    @BindView(R.id.line5)
    View mLine;
    /**
     * Read from the "GameId" extra in parseExtras and passed on to both API calls and to the
     * bundles for the screens opened from here.
     */
    private String gameId;
    /**
     * Starts as an empty list, so the sign-up count row does nothing until the detail response
     * replaces it with the server's list, which may be null.
     */
    private List<GameDetailBean.JoinUsersBean> joinUsers = new ArrayList<>();

    private int price;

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
    protected void parseExtras(Bundle extras) {
        // The same "GameId" key is used again for the bundles this screen sends to
        // SignUpListActivity and GroupScoringActivity.
        gameId = extras.getString("GameId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.not_sign_up_activity_detail_activity;
    }

    @Override
    public void initView() {
        // The base title bar is hidden, and the img_left arrow in this layout closes the screen
        // instead.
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
        /*适配大图*/
        int imageHeight = DisplayUtils.getScreenWidth() * 240 / 375;
        // The banner height is the screen width scaled by 240/375 with integer division, so a 1080
        // px wide screen gives 1080 * 240 / 375 = 691 px. The cast assumes activityDetail sits in
        // a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityDetail.getLayoutParams();
        layoutParams.height = imageHeight;
        activityDetail.setLayoutParams(layoutParams);
        // The request runs with the shared loading dialog. mLayoutNotSignUp is made visible only
        // in onSuccess, and a failure just shows the message as a toast.
        ApiUtils.getGameDetail(gameId, new DataObserver<GameDetailBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            protected void onSuccess(GameDetailBean gameDetailBean) {
                Log.e("tester", "onSuccess: " + gameDetailBean.toString());
                mLayoutNotSignUp.setVisibility(View.VISIBLE);
                // With no inner banner URL, the banner keeps whatever image the layout gives it.
                if (!TextUtils.isEmpty(gameDetailBean.getInnerBannerUrl())) {
                    GlideUtils.loadImage(NotSignUpActivityDetailActivity.this, gameDetailBean.getInnerBannerUrl(), activityDetail);
                }
                notSignUpActivityGameTitle.setText(gameDetailBean.getName());
                notSignUpActivityTime.setText("活动时间:\t\t\t\t" + gameDetailBean.getBeginTime());
                notSignUpActivityByTime.setText("报名截止:\t\t\t\t" + gameDetailBean.getEndEnrollTime());
                notSignUpActivityAddress.setText("活动地点:\t\t\t\t" + gameDetailBean.getLocation());
                // An empty secretary name hides the row instead of leaving a bare label.
                if (!TextUtils.isEmpty(gameDetailBean.getSecretary())) {
                    tSecretary.setLeftString("赛事秘书:\t\t\t\t" + gameDetailBean.getSecretary());
                }else {
                    tSecretary.setVisibility(View.GONE);
                }
                String process = gameDetailBean.getProcess();
                // The process text is HTML rendered in the WebView; when it is empty the WebView
                // is left untouched.
                if (!TextUtils.isEmpty(process)) {
                    WebViewUtils.loadHtml(process, webView);
                }
                // Empty content hides both the text and its divider line.
                if (!TextUtils.isEmpty(gameDetailBean.getContent())) {
                    tContent.setText("" + gameDetailBean.getContent());
                }else {
                    tContent.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
                price = gameDetailBean.getPrice();
                // The price decides the fee text. 0 shows the free label, any negative value shows
                // the to-be-decided label, and a positive value shows the number followed by
                // getPriceUnit(), so 200 becomes "200" plus the unit. Each value is wrapped in a
                // font tag so that Html.fromHtml colours it.
                if (gameDetailBean.getPrice() ==0) {
                    notSignUpActivityFee.setText(Html.fromHtml("活动费用:\t\t\t\t" + "<font color='#A0946C'>免费</font>"));
                }else if (gameDetailBean.getPrice() < 0){
                    notSignUpActivityFee.setText(Html.fromHtml("活动费用:\t\t\t\t" + "<font color='#A0946C'>待定</font>"));
                }else {
                    String activityFee = "活动费用:\t\t\t\t" +
                            "<font color='#A0946C'>" + gameDetailBean.getPrice() + gameDetailBean.getPriceUnit() + "</font>";
                    notSignUpActivityFee.setText(Html.fromHtml(activityFee));
                }
                notSignUpActivityPeople.setText("活动人数:\t\t\t\t" + gameDetailBean.getSize() + "人");
                notSignUpActivityInfo.setLeftString("报名情况:\t\t\t\t" + gameDetailBean.getJoinCount() + "人");
                // Only status 1 makes the button clickable. Statuses 0, 2, 3 and 5 show a grey
                // disabled button with their text. Any other status, 4 included, skips
                // updateSignUpButton, so the button keeps its layout state.
                switch (gameDetailBean.getStatus()) {
                    case 0:
                        updateSignUpButton(false, R.color.color_CED3D6, "即将开赛");
                        break;
                    case 1:
                        updateSignUpButton(true, R.color.color_3E706B, "马上报名");
                        break;
                    case 2:
                        updateSignUpButton(false, R.color.color_CED3D6, "报名已结束");
                        break;
                    case 3:
                        updateSignUpButton(false, R.color.color_CED3D6, "报名已结束");
                        break;

                    case 5:
                        updateSignUpButton(false, R.color.color_CED3D6, "报名已结束");
                        break;
                    default:
                        break;
                }
                // This list replaces the empty initial list and is later checked by onViewClicked
                // before the full sign-up list is opened.
                joinUsers = gameDetailBean.getJoinUsers();
                if (joinUsers != null && joinUsers.size() != 0) {
                    mLayoutHeader.setVisibility(View.VISIBLE);
                    // Only the first three users get an avatar slot. Indices from 3 up fall to
                    // default and are skipped, and slots with no user keep the visibility the
                    // layout gives them.
                    for (int i = 0; i < joinUsers.size(); i++) {
                        switch (i) {
                            case 0:
                                ivHeaderPic1.setVisibility(View.VISIBLE);
                                loadHeadImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic1);
                                break;
                            case 1:
                                ivHeaderPic2.setVisibility(View.VISIBLE);
                                loadHeadImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic2);
                                break;
                            case 2:
                                ivHeaderPic3.setVisibility(View.VISIBLE);
                                loadHeadImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic3);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    mLayoutHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A missing URL sets the default header icon as the view background instead of loading a
     * circle-cropped image.
     */
    private void loadHeadImage(String headUrl, ImageView headImage) {
        if (!TextUtils.isEmpty(headUrl)) {
            GlideUtils.loadCircleImage(this, headUrl, headImage);
        } else {
            headImage.setBackgroundResource(R.mipmap.icon_default_header);
        }
    }

    @OnClick({R.id.img_left, R.id.not_sign_up_activity_info, R.id.not_sign_up_activity_superbuttonn})
    public void onViewClicked(View view) {
        // All three bound views share this handler, so each case is keyed by view id.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.not_sign_up_activity_info:
                // Until the detail arrives, joinUsers is the empty initial list, and a null or
                // empty server list also blocks the tap, so the list screen never opens from here
                // with no one signed up.
                if (joinUsers != null && joinUsers.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameId);
                    startActivityWithAnim(SignUpListActivity.class, bundle);
                }
                break;
            case R.id.not_sign_up_activity_superbuttonn:
                // updateSignUpButton clears clickable for the disabled states, so taps reach this
                // case only while the button shows the sign-up text.
                showSignUpDialog();
                break;
        }
    }

    /**
     * Takes the open dialog so that it is dismissed only after the join succeeds. On failure the
     * dialog stays up behind the toast, so the user can confirm again.
     */
    private void signUp(SignUpSuccessDialog dialog) {
        //报名自动分组
        ApiUtils.joinGame(gameId,new DataObserver<GameGroupBean>(loadingDialog){

            @Override
            protected void onSuccess(GameGroupBean gameGroupBean) {
                // The button is locked before anything else so it cannot be tapped again. Other
                // screens are then told through SignUpSuccessEvent, and GroupScoringActivity is
                // opened with this screen's class name as title and the same game id.
                showSuccessToast("报名成功");
                updateSignUpButton(false, R.color.color_CED3D6, "报名成功");
                dialog.dismiss();
                EventBus.getDefault().post(new SignUpSuccessEvent());
                Bundle bundle=new Bundle();
                bundle.putString("title","NotSignUpActivityDetailActivity");
                bundle.putString("GameId", gameId + "");
                startActivityWithAnim(GroupScoringActivity.class,bundle);
            }

            @Override
            protected void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void updateSignUpButton(boolean isClick, int color, String text) {
        // The color argument is a color resource id, resolved here through
        // getResources().getColor. isClick false makes the button ignore taps while its text stays
        // visible.
        notSignUpActivitySuperbuttonn.setShapeSolidColor(getResources().getColor(color)).setUseShape();
        notSignUpActivitySuperbuttonn.setText(text);
        notSignUpActivitySuperbuttonn.setVisibility(View.VISIBLE);
        notSignUpActivitySuperbuttonn.setClickable(isClick);
    }

    private void showSignUpDialog() {
        // A new dialog is built on every tap. The listener attached after show() runs signUp with
        // this same instance, so signUp can dismiss it.
        SignUpSuccessDialog dialog=new SignUpSuccessDialog(this);
        dialog.show();
        dialog.setSignUpSuccessListener(new SignUpSuccessDialog.SignUpSuccessListener() {
            @Override
            public void onConfirm() {
                signUp(dialog);
            }
        });
    }
}
