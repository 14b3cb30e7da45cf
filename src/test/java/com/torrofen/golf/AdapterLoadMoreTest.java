package com.torrofen.golf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.view.shop.PrizeAwardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A BaseQuickAdapter list in a real screen pages on through load-more: the mall group's goods. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadMoreTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // as a coupon of group 2 opens the mall (CouponListActivity)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeAwardingActivity.class).putExtra("groupId", "2");
        PrizeAwardingActivity activity = TestServers.launch(PrizeAwardingActivity.class, intent);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestServers.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(1).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestServers.waitFor(() -> adapter.getData().size() == 10);

        // the user scrolls to the end of the first page: the footer asks for the next one
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestServers.waitFor(() -> adapter.getData().size() == 11);
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestServers.settle();
        assertEquals("高尔夫伞", ((TextView) list.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.commodity_name_tv)).getText().toString());
        assertEquals("没有更多数据了", ((TextView) list.findViewHolderForAdapterPosition(11).itemView).getText().toString());
    }
}
