package com.torrofen.golf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.mine.SettingActivity;
import com.torrofen.golf.view.mygame.ChooseCourtActivity;
import com.torrofen.golf.view.mygame.CityCourtActivity;
import com.torrofen.golf.widget.BaseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Own widgets inside the screens that use them: the member tab's BaseDialog menu and the CityAdapter list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void memberMenuDialogOpensTheChosenScreen() throws Exception {
        TestServers.logIn("13800000003");
        MainActivity main = TestServers.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.bottomTabView.getChildAt(3).performClick(); // the member tab
        TestServers.settle();
        TestServers.click(main, R.id.iv_more);

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BaseDialog && menu.isShowing());
        View settings = find(menu.getWindow().getDecorView(), "系统设置");
        settings.performClick();
        TestServers.idle();
        assertFalse(menu.isShowing());
        assertEquals(SettingActivity.class.getName(), TestServers.next(main).getComponent().getClassName());
    }

    @Test
    public void cityListShowsCitiesUnderTheirLettersAndOpensOne() throws Exception {
        ChooseCourtActivity activity = TestServers.launch(ChooseCourtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseCourtActivity.class));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 全国
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);

        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) { // row 0 is the hot-city header
            list.scrollToPosition(i);
            TestServers.idle();
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(Arrays.asList("B", "北京", "G", "广州", "S", "上海", "深圳"), rows);

        list.scrollToPosition(4);
        TestServers.idle();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent next = TestServers.next(activity);
        assertEquals(CityCourtActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("广州", next.getStringExtra("city_name"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
