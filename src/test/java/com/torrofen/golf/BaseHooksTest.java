package com.torrofen.golf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.view.event.EventListActivity;
import com.torrofen.golf.view.event.TotalRankingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bases' lifecycle seen through real screens: extras reach parseExtras before initView and
 * onInit use them, a pull calls onRefresh2 where isRefreshEnabled, and a pager's fragment loads
 * lazily when first shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHooksTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void activityHooksRunInOrderAndPullCallsOnRefresh2() throws Exception {
        // as ActivityDetailActivity opens the birdie ranking of its event
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalRankingActivity.class)
                .putExtra("GameId", "102").putExtra("ranking_status", "2").putExtra("ranking_name", "小鸟球排名");
        TotalRankingActivity activity = TestServers.launch(TotalRankingActivity.class, intent);
        // initView titled the bar from the extras; onInit asked for the ranking they name
        assertTrue(shows(activity.getWindow().getDecorView(), "小鸟球排名"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() > 0 && shows(list, "鸟个数"));

        SwipeRefreshLayout swipe = swipeAround(list);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        // onRefresh2 reloads the ranking, whose answer stops the spinner
        TestServers.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void pagerFragmentLoadsWhenFirstShown() throws Exception {
        EventListActivity activity = TestServers.launch(EventListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView history = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.recycler_event_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) history.getAdapter();
        // the history tab exists beside the first one but has not loaded
        TestServers.settle();
        assertTrue(adapter.getData().isEmpty());

        // isRefreshEnabled is false here: a pull does nothing
        SwipeRefreshLayout swipe = swipeAround(pager);
        pull(swipe);
        assertFalse(swipe.isRefreshing());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestServers.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("2019秋季联赛", ((HomeGameBean) adapter.getData().get(0)).getName());
    }

    private static SwipeRefreshLayout swipeAround(View view) {
        View v = view;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        return (SwipeRefreshLayout) v;
    }

    /** A finger drawn down the screen from the top of the layout, then lifted. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 640, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the layout tells its listener when the spinner's view animation ends, an end that
        // Robolectric's animation runner never reports to the view: tell it as the layout would
        if (swipe.isRefreshing()) {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
