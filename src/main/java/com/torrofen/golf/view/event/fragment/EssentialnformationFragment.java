/*
 * Shows an event's details: title, times, place, secretary, process HTML, description, fee,
 * capacity, sign-up count and participant avatars. onInit fetches them once through
 * ApiUtils.getGameDetail. newInstance stores the event id under "GameId", and readArguments reads
 * it back. The success callback fills the bound views and keeps joinUsers, which the sign-up row's
 * click handler later checks before opening SignUpListActivity. Some sections with empty data are
 * hidden instead of left blank.
 */
package com.torrofen.golf.view.event.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.GameDetailBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.utils.WebViewUtils;
import com.torrofen.golf.view.event.SignUpListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 赛事信息
 */
public class EssentialnformationFragment extends BaseAppFragment {

    /**
     * Event id, used for the detail request and passed on to SignUpListActivity.
     */
    private String gameId;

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
    @BindView(R.id.layout_infomation)
    LinearLayout layoutInfomation;
    @BindView(R.id.not_sign_up_event_secretary)
    SuperTextView tSecretary;
    @BindView(R.id.not_sign_up_time)
    WebView webView;
    @BindView(R.id.not_sign_up_content)
    TextView tContent;
    @BindView(R.id.iv_header_pic1)
    ImageView ivHeaderPic1;
    @BindView(R.id.iv_header_pic2)
    ImageView ivHeaderPic2;
    @BindView(R.id.iv_header_pic3)
    ImageView ivHeaderPic3;
    @BindView(R.id.layout_picture_header)
    LinearLayout mLayoutHeader;
    @BindView(R.id.line5)
    View mLine;
    /**
     * Starts empty, so a click before the data loads opens nothing. A successful load replaces it
     * with the server's list, which may be null.
     */
    private List<GameDetailBean.JoinUsersBean> joinUsers = new ArrayList<>();

    /**
     * The "GameId" key must match the one readArguments reads.
     */
    public static EssentialnformationFragment newInstance(String gameId) {
        EssentialnformationFragment fragment = new EssentialnformationFragment();
        Bundle args = new Bundle();
        args.putString("GameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_essential_information_layout;
    }

    @Override
    public void readArguments() {
        // Expects the arguments set by newInstance.
        gameId = getArguments().getString("GameId");
    }

    @Override
    public void initView() {
        lazyLoad();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off, so the details are loaded only from onInit.
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        loadGameDetail();
    }

    private void loadGameDetail() {
        // loadingDialog is handed to the observer for the duration of the request.
        ApiUtils.getGameDetail(gameId, new DataObserver<GameDetailBean>(loadingDialog) {
            @Override
            protected void onFailure(String s) {
                // On failure, only a toast appears, and the info layout keeps its state from the
                // layout file.
                showToast(s);
            }

            @Override
            protected void onSuccess(GameDetailBean data) {
                // Shows the info block once data exists.
                layoutInfomation.setVisibility(View.VISIBLE);
                notSignUpActivityGameTitle.setText(data.getName());
                notSignUpActivityTime.setText("活动时间:\t\t\t\t" + data.getBeginTime());
                notSignUpActivityByTime.setText("报名截止:\t\t\t\t" + data.getEndEnrollTime());
                notSignUpActivityAddress.setText("活动地点:\t\t\t\t" + data.getLocation());
                // An empty secretary hides the whole row instead of showing a bare label.
                if (!TextUtils.isEmpty(data.getSecretary())) {
                    tSecretary.setLeftString("赛事秘书:\t\t\t\t" + data.getSecretary());
                } else {
                    tSecretary.setVisibility(View.GONE);
                }
                String process = data.getProcess();
                // The process HTML is loaded only when present; otherwise the WebView is left as
                // it is.
                if (!TextUtils.isEmpty(process)) {
                    WebViewUtils.loadHtml(process, webView);
                }
                // An empty description hides both the text and the divider line above it.
                if (!TextUtils.isEmpty(data.getContent())) {
                    tContent.setText(data.getContent() + "");
                } else {
                    tContent.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }

                // Zero shows as free and a negative price as to be determined. Any other price is
                // shown as the number followed by getPriceUnit(), so 50 with unit U reads "50U".
                // Html.fromHtml applies the font color.
                if (data.getPrice() == 0) {
                    notSignUpActivityFee.setText(Html.fromHtml("活动费用:\t\t\t\t<font color='#A0946C'>" + "免费" + "</font>"));
                } else if (data.getPrice() < 0) {
                    notSignUpActivityFee.setText(Html.fromHtml("活动费用:\t\t\t\t<font color='#A0946C'>" + "待定" + "</font>"));
                } else {
                    String activityFee = "活动费用:\t\t\t\t<font color='#A0946C'>" + data.getPrice() + data.getPriceUnit() + "</font>";
                    notSignUpActivityFee.setText(Html.fromHtml(activityFee));
                }

                notSignUpActivityPeople.setText("活动人数:\t\t\t\t" + data.getSize() + "人");
                notSignUpActivityInfo.setLeftString("报名情况:\t\t\t\t" + data.getJoinCount() + "人");

                joinUsers = data.getJoinUsers();
                // The avatar row is shown only when at least one participant came back; otherwise
                // it is hidden.
                if (joinUsers != null && joinUsers.size() != 0) {
                    mLayoutHeader.setVisibility(View.VISIBLE);
                    // only the first three participants get an avatar slot
                    for (int i = 0; i < joinUsers.size(); i++) {
                        // Indices beyond 2 match no case, so later participants change nothing.
                        switch (i) {
                            case 0:
                                ivHeaderPic1.setVisibility(View.VISIBLE);
                                loadHeaderImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic1);
                                break;
                            case 1:
                                ivHeaderPic2.setVisibility(View.VISIBLE);
                                loadHeaderImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic2);
                                break;
                            case 2:
                                ivHeaderPic3.setVisibility(View.VISIBLE);
                                loadHeaderImage(joinUsers.get(i).getHeadImgUrl(), ivHeaderPic3);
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
     * A non-empty URL is loaded as a circular image with Glide. Otherwise the default header icon
     * is set as the view's background, not its image.
     */
    private void loadHeaderImage(String url, ImageView header) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadCircleImage(getContext(), url, header);
        } else {
            header.setBackgroundResource(R.mipmap.icon_default_header);
        }
    }

    /**
     * Opens the sign-up list only after a load has returned at least one participant.
     */
    @OnClick(R.id.not_sign_up_activity_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_sign_up_activity_info: {
                if (joinUsers != null && joinUsers.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GameId", gameId);
                    openActivity(SignUpListActivity.class, bundle);
                }
            }
            break;
        }
    }
}
