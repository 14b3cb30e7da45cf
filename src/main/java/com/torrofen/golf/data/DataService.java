/*
 * Builds the fixed list of home-page tools in code: five HomeToolsBean entries, each a display
 * title paired with a mipmap icon resource.
 */
package com.torrofen.golf.data;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.HomeToolsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local data of the home page. The order of the tools is the order NewHomeFragment.onToolClick
 * switches on.
 */
public class DataService {

    /**
     * Returns a new ArrayList on every call, so changes one caller makes never reach another
     * caller's list.
     */
    public static List<HomeToolsBean> buildHomeTools() {
        List<HomeToolsBean> tools = new ArrayList<>();
        tools.add(new HomeToolsBean("排行榜", R.mipmap.icon_activity_center));
        tools.add(new HomeToolsBean("直播大厅", R.mipmap.icon_coming_game));
        tools.add(new HomeToolsBean("我的比赛", R.mipmap.icon_game_enrolling));
        tools.add(new HomeToolsBean("健康小屋", R.mipmap.icon_game_info));
        tools.add(new HomeToolsBean("小组计分", R.mipmap.icon_dfadicons));
        return tools;
    }
}
