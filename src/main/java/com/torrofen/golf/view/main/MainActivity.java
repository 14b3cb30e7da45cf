/*
 * Hosts the four bottom tabs of the main screen and swaps one fragment per tab in a shared
 * container. createTabs defines the tab order, and the TAB_ constants have to follow that order
 * because the selected position is passed straight to showTab. Each fragment is created the first
 * time its tab is shown and then kept in a field, so later visits hide and show it instead of
 * rebuilding it. During data init an update dialog may be shown, and activity results are
 * forwarded to the Umeng share API.
 */
package com.torrofen.golf.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torrofen.golf.R;
import com.torrofen.golf.app.App;
import com.torrofen.golf.view.download.VersionHelper;
import com.torrofen.golf.view.main.fragment.BallGameFragment;
import com.torrofen.golf.view.main.fragment.MemberFragment;
import com.torrofen.golf.view.main.fragment.MomentFragment;
import com.torrofen.golf.view.main.fragment.NewHomeFragment;
import com.library.base.base.BaseBottomTabActivity;
import com.library.base.bean.Tab;
import com.library.base.utils.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class MainActivity extends BaseBottomTabActivity {
    /**
     * These positions match the order in which createTabs adds the tabs: home, ball game, moment,
     * member.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BALL = 1;
    public static final int TAB_MOMENT = 2;
    public static final int TAB_MEMBER = 3;

    /**
     * Each fragment field stays null until its tab is first shown; a non-null value means the
     * fragment is already in the container.
     */
    private NewHomeFragment newHomeFragment;
    private MomentFragment momentFragment;
    private BallGameFragment ballGameFragment;
    private MemberFragment memberFragment;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);// 初始化状态栏
    }

    /**
     * 初始化BottomTab
     */
    @Override
    public List<Tab> createTabs(List<Tab> tabs) {
        // Each Tab takes a label, unselected and selected icons, and normal and selected text
        // colors; the given list is filled in place and returned.
        tabs.add(new Tab("首页", R.mipmap.icon_home_unselected, R.mipmap.icon_home_selected,
                R.color.colorTabNormal, R.color.colorTabSelected));

        tabs.add(new Tab("球局", R.mipmap.icon_ball_unselected, R.mipmap.icon_ball_selected,
                R.color.colorTabNormal, R.color.colorTabSelected));

        tabs.add(new Tab("动态", R.mipmap.icon_moment_unselected, R.mipmap.icon_moment_selected,
                R.color.colorTabNormal, R.color.colorTabSelected));

        tabs.add(new Tab("会员", R.mipmap.icon_member_unselected, R.mipmap.icon_member_selected,
                R.color.colorTabNormal, R.color.colorTabSelected));

        return tabs;
    }

    @Override
    public void onTabSelected(View v, int position) {
        // The position from the tab bar is used as the tab index; for example, tapping the third
        // tab gives 2, which is TAB_MOMENT.
        showTab(position);
    }

    @Override
    public void onInitData() {
        // The dialog appears only when version info has been loaded and its update flag is exactly
        // 1; any other value shows nothing.
        if (App.versionInfo != null && App.versionInfo.getUpdate() == 1)
            VersionHelper.showUpdateDialog(this, App.versionInfo);
    }
    /*
       打开指定位置的Fragment
        */
    public void showTab(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有的Fragment, 再显示指定的Fragment
        hideAllFragments(transaction);
        // An index outside 0 to 3 matches no case, so every fragment stays hidden and the
        // container shows nothing after the commit.
        switch (index) {//0-3
            case TAB_HOME://首页
                // On a first visit, for example showing TAB_BALL while ballGameFragment is null,
                // the fragment is created and added to home_container; the next visit finds it set
                // and only shows it, keeping its state.
                if (newHomeFragment == null) {
                    // 创建Fragment
                   newHomeFragment = new NewHomeFragment();
                    // 将创建的Fragmetn添加到Fragmet事务中
                    transaction.add(R.id.home_container, newHomeFragment);
                } else {
                    // 当前界面若出现已创建的Fragment, 直接显示该Fragment
                    transaction.show(newHomeFragment);
                }

                break;

            case TAB_BALL://球局
                if (ballGameFragment == null) {
                    // 创建Fragment
                    ballGameFragment = new BallGameFragment();
                    // 将创建的Fragmetn添加到Fragmet事务中
                    transaction.add(R.id.home_container, ballGameFragment);
                } else {
                    // 当前界面若出现已创建的Fragment, 直接显示该Fragment
                    transaction.show(ballGameFragment);
                }
                break;

            case TAB_MOMENT://动态
                if (momentFragment == null) {
                    // 创建Fragment
                    momentFragment = new MomentFragment();
                    // 将创建的Fragmetn添加到Fragmet事务中
                    transaction.add(R.id.home_container, momentFragment);
                } else {
                    // 当前界面若出现已创建的Fragment, 直接显示该Fragment
                    transaction.show(momentFragment);
                }
                break;

            case TAB_MEMBER://会员
                if (memberFragment == null) {
                    // 创建Fragment
                    memberFragment = new MemberFragment();
                    // 将创建的Fragmetn添加到Fragmet事务中
                    transaction.add(R.id.home_container, memberFragment);
                } else {
                    // 当前界面若出现已创建的Fragment, 直接显示该Fragment
                    transaction.show(memberFragment);
                }
                break;

        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {

        // The null checks skip tabs that were never opened, since those fragments do not exist
        // yet.
        if (newHomeFragment != null) {
            transaction.hide(newHomeFragment);
        }

        if (ballGameFragment != null) {
            transaction.hide(ballGameFragment);
        }

        if (momentFragment != null) {
            transaction.hide(momentFragment);
        }

        if (memberFragment != null) {
            transaction.hide(memberFragment);
        }
    }
    //友盟分享回调
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // The share SDK receives the same result after the base class handles it, so its callbacks
        // can run when a share screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, responseCode, data);
    }
}
