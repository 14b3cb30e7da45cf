/*
 * Shows a prize-awarding screen with a header banner and one scrollable tab per group, each tab
 * backed by a PrizeAwardingFragment. onInit first sizes the header and then sends two separate
 * requests. The banner request loads its picture into the header. The group request builds the
 * tabs and preselects the group whose id came in the "groupId" extra. A new intent that carries
 * extras parses them again and reloads the groups, so the running screen can jump to another
 * group. titles and fragments are reused across loads and go to the pager adapter together, index
 * for index.
 */
package com.torrofen.golf.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.bean.GroupListBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.shop.fragment.PrizeAwardingFragment;
import com.torrofen.golf.widget.CommonFragmentWithTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrizeAwardingActivity extends BaseAppActivity {

    @BindView(R.id.iv_prize_header)
    ImageView ivPrizeHeader;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String groupId = "";
    /**
     * Tab to select once setupTabs has built the pager; starts at 0.
     */
    private int currentIndex = 0;

    @Override
    protected void parseExtras(Bundle extras) {
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so groupId is never null and the equals call in setupTabs cannot throw.
        groupId = extras.getString("groupId", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // An intent without extras leaves the current tabs and selection as they are.
        if (extras != null) {
            parseExtras(extras);
            loadGroups();
        }
    }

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
    public int getLayoutId() {
        return R.layout.activity_prize_awarding;
    }

    @Override
    public void initView() {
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
        int screenWidth = DisplayUtils.getScreenWidth();
        // Keeps the header at a 375:240 width-to-height ratio; for a 1080 px wide screen, 1080 *
        // 240 = 259200, divided by 375 gives 691 after integer division. Multiplying first avoids
        // losing precision to an early truncation.
        int heightNew = screenWidth * 240 / 375;
        // The cast requires the header's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPrizeHeader.getLayoutParams();
        lp.height = heightNew;
        ivPrizeHeader.setLayoutParams(lp); //使设置好的布局参数应用到控件中
        loadBanner();
        loadGroups();

    }

    private void loadBanner() {
        ApiUtils.getBanner(new DataObserver<BannerBean>() {
            @Override
            protected void onFailure(String msg) {
            }

            @Override
            protected void onSuccess(BannerBean bannerBean) {
                GlideUtils.loadImage(PrizeAwardingActivity.this, bannerBean.getPicSrc(), ivPrizeHeader);
            }
        });
    }

    private void loadGroups() {
        // Unlike the banner request, this one hands loadingDialog to its observer.
        ApiUtils.getGroupList(new DataObserver<GroupListBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(GroupListBean groupListBean) {
                setupTabs(groupListBean.getList());
            }
        });
    }

    private void setupTabs(List<GroupListBean.ListBean> list) {
        // If several groups share the id, the last match wins. With no match, currentIndex keeps
        // its previous value. A second load replaces the tabs of the first.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            //选中对应tab
            if (groupId.equals(list.get(i).getGroupId())) {
                currentIndex = i;
            }
            titles.add(list.get(i).getGroupName());
            fragments.add(PrizeAwardingFragment.newInstance(list.get(i)));
        }

        // Fragments and titles were filled in the same loop, so page i and title i always describe
        // the same group.
        CommonFragmentWithTitleAdapter adapter = new CommonFragmentWithTitleAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set before this call.
        tabLayout.setupWithViewPager(viewPager);
        // Selecting after the tabs are attached makes the tab strip follow the chosen page.
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby groups does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
