/*
 * Shows the "mine" tab: it loads the user's profile from the API and fills name, avatar, handicap,
 * game count, best score and an identity badge whose text, colour and icon depend on the user's
 * state code. Loads run on init, on pull-to-refresh and whenever a PersonCenterEvent or
 * IdentityEvent arrives. Click handlers open the related screens; the identity button acts only in
 * the state where it asks to re-authenticate. A menu dialog leads to profile editing, settings,
 * about, and a confirmed logout that clears stored data and returns to login.
 */
package com.torrofen.golf.view.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.UserOptionBean;
import com.torrofen.golf.event.IdentityEvent;
import com.torrofen.golf.event.PersonCenterEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.AboutActivity;
import com.torrofen.golf.view.coupon.CouponListActivity;
import com.torrofen.golf.view.coupon.OrderActivity;
import com.torrofen.golf.view.login.AuthenticationIdentityActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.view.mine.MyInfoActivity;
import com.torrofen.golf.view.mine.PersonalCenterActivity;
import com.torrofen.golf.view.mine.SettingActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;
import com.torrofen.golf.widget.BaseDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.library.base.utils.ActivityCollector;
import com.library.http.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MemberFragment extends BaseAppFragment {

    @BindView(R.id.member_my_head_pic)
    ImageView memberMyHeadPic;
    @BindView(R.id.mine_txt_name)
    TextView mineTxtName;
    @BindView(R.id.achievement_stv)
    SuperTextView memberAchievement;
    @BindView(R.id.total_time_stv)
    SuperTextView memberTotalTime;
    @BindView(R.id.my_almost_stv)
    SuperTextView memberMyAlmost;
    @BindView(R.id.layout_member)
    LinearLayout layoutMember;
    @BindView(R.id.mine_txt_grade)
    TextView mineTxtGrade;
    @BindView(R.id.member_small)
    SuperButton memberSmall;
    @BindView(R.id.member_my_dynamics)
    SuperTextView memberMyDynamics;
    @BindView(R.id.member_personal_settings)
    SuperTextView memberPersonalSettings;

    /**
     * The state code from the last loaded profile; 0 until the first load succeeds, so the
     * identity button does nothing before then.
     */
    private int userState;

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initTopBar() {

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
        return true;
    }

    @Override
    public void onRefresh2() {
        loadUserInfo();
    }

    @Override
    public void onInit(Context context) {
        loadUserInfo();
    }

    @OnClick({R.id.iv_more, R.id.member_my_order, R.id.member_my_coupon, R.id.member_small,
            R.id.member_my_message, R.id.member_my_dynamics, R.id.member_personal_settings, R.id.layout_top_mine})
    public void onViewClicked(View view) {
        // Every case shares this bundle, but only the order page receives it, and it is empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_more:
                showMenuDialog(getContext());
                break;
            case R.id.layout_top_mine:
                openActivity(UserMomentHomeActivity.class);
                break;
            case R.id.member_personal_settings:
                openActivity(PersonalCenterActivity.class);
                break;
            case R.id.member_my_dynamics:
                openActivity(UserMomentHomeActivity.class);
                break;
            case R.id.member_my_order:
                openActivity(OrderActivity.class, bundle);
                break;
            case R.id.member_my_coupon:
                openActivity(CouponListActivity.class);
                break;
            case R.id.member_my_message:
                openActivity(MyInfoActivity.class);
                break;
            case R.id.member_small:
                // Only the two codes that showUserInfo renders as a failed check (200 and -200)
                // start the re-authentication flow; for other states the button does nothing.
                if (userState == 200 || userState == -200) {
                    openAuthentication();
                }
                break;
            default:
                break;
        }
    }

    public void showMenuDialog(Context context) {
        // Item ids 1 to 5 come back in onItemClick; id 5, the cancel item, matches no case and
        // only dismisses.
        final BaseDialog dialog = new BaseDialog(context);
        dialog.show();
        dialog.addItem("编辑资料", 1);
        dialog.addItem("系统设置", 2);
        dialog.addItem("关于示例运动", 3);
        dialog.addItem("安全退出", 4);
        dialog.addItem("取消", 5);
        dialog.setListener(new BaseDialog.BaseListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 1:
                        openActivity(PersonalCenterActivity.class);
                        break;
                    case 2:
                        openActivity(SettingActivity.class);
                        break;
                    case 3:
                        openActivity(AboutActivity.class);
                        break;
                    case 4:
                        showLogoutDialog();
                        break;
                }
                // Runs after every choice, including logout, so the menu closes before the
                // confirmation dialog is used.
                dialog.dismiss();
            }
        });
    }

    private void showLogoutDialog() {
        new CustomAlertDialog.Builder(getContext())
                .setMessage("是否退出登录")
                .setMessageColor(getResources().getColor(R.color.color_2E3033))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .create()
                .show();
    }

    private void logout() {
        // Local data is cleared only when the server confirms logout; on failure the user stays
        // signed in and sees the server message.
        ApiUtils.logoutUser(new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                showToast(message);
            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                //清空用户信息
                SPUtils.clear();
                //关闭所有的Activity
                ActivityCollector.finishAll();
                openActivity(LoginActivity.class);
            }
        });
    }


    //开启认证
    private void openAuthentication() {
        // Fetches the selectable options first so the authentication screen can offer them; a null
        // result opens nothing.
        ApiUtils.getUserOptions(new DataObserver<UserOptionBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                showToast(message);
            }
            @Override
            protected void onSuccess(UserOptionBean data) {
                if (data != null) {
                    Bundle bundle = new Bundle();
                    // Mobile and captcha are passed empty, and the "member" mode tells the
                    // authentication screen it was opened from this page rather than from sign-up.
                    bundle.putString("mobile", "");
                    bundle.putString("captcha", "");
                    bundle.putString("authentication", "member");
                    if (data != null) {
                        bundle.putSerializable("user_Option", data);
                    }
                    openActivity(AuthenticationIdentityActivity.class, bundle);
                }
            }
        });
    }


    private void loadUserInfo() {
        // Both callbacks stop the refresh indicator; failure also toasts the server message, and
        // the old values stay on screen.
        ApiUtils.getUserInfo(new DataObserver<UserInfoMationBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
                showToast(message);
                stopRefreshing();
            }
            @Override
            protected void onSuccess(UserInfoMationBean data) {
                stopRefreshing();
                showUserInfo(data);
            }
        });
    }

    private void showUserInfo(UserInfoMationBean data) {
        // The member block is shown only once data has arrived.
        layoutMember.setVisibility(View.VISIBLE);
        mineTxtName.setText(data.getName());
        // Without a head image URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getHeadImgUrl())) {
            GlideUtils.loadCircleImage(getActivity(), data.getHeadImgUrl(), memberMyHeadPic);
        }

        // The int cast drops any fraction the handicap may carry, e.g. 12.7 becomes 12.
        int handicap = (int) data.getHandicap();//我的差点
        if (handicap == 0) {
            memberMyAlmost.setLeftString("0");
        } else {
            memberMyAlmost.setLeftString(handicap + "");
        }

        if (data.getGameCount() == 0) {
            memberTotalTime.setLeftString("0");
        } else {
            memberTotalTime.setLeftString(data.getGameCount() + "");
        }
        if (data.getBestScore() == 0) {
            memberAchievement.setLeftString("0");
        } else {
            memberAchievement.setLeftString(data.getBestScore() + "");
        }

        // Positive and negative forms of each code are handled alike. 100s mean a pending check
        // (grey, no grade, no icon), 200s a failed one (shows an arrow icon and re-authenticate
        // text, which onViewClicked acts on), and 300s a passed one (shows graduation and degree
        // names). Any other code leaves the badge as it was.
        userState = data.getEnumUserState();
        switch (userState) {
            case 100:
            case -100:
                mineTxtGrade.setVisibility(View.GONE);
                memberSmall.setText("身份认证中");
                memberSmall.setShapeSolidColor(getResources().getColor(R.color.color_CED3D6)).setUseShape();
                // The icon is cleared in the pending and passed states so that an arrow set
                // earlier in the failed state does not linger.
                memberSmall.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            case 200:
            case -200:
                mineTxtGrade.setVisibility(View.VISIBLE);
                mineTxtGrade.setText("未通过");
                memberSmall.setText("重新认证");
                memberSmall.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.mipmap.icon_right_member_white), null);
                memberSmall.setShapeSolidColor(getResources().getColor(R.color.color_A0946C)).setUseShape();
                break;
            case 300:
            case -300:
                mineTxtGrade.setVisibility(View.VISIBLE);
                mineTxtGrade.setText(data.getGraduationDisplayName());
                memberSmall.setText(data.getDegreeDisplayName());
                memberSmall.setShapeSolidColor(getResources().getColor(R.color.color_3E706B)).setUseShape();
                memberSmall.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personCenterData(PersonCenterEvent event) {
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void identityEventData(IdentityEvent event) {
        loadUserInfo();
    }
}
