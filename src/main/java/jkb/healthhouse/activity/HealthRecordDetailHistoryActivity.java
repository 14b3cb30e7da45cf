/*
 * Shows the history of one measurement as two tabs, a list and a curve. The incoming POSITION code
 * is turned into a fromWhere code that both fragments read from one shared Bundle, together with
 * MACHINE set to true. The IS_RIGHT extra makes the screen open on the curve tab instead of the
 * list.
 */
package jkb.healthhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import jkb.healthhouse.R;
import jkb.healthhouse.fragment.CurveShowFragment;
import jkb.healthhouse.fragment.ListShowFragment;

/**
 * 历史
 */
public class HealthRecordDetailHistoryActivity extends BaseUiActivity {

    /**
     * Both values are read once from the intent in onCreate and are not changed afterwards.
     */
    int     position;
    boolean isRight;

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("历史记录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record_detail_history);
        Intent intent = getIntent();
        position = intent.getIntExtra("POSITION", 0);
        isRight = intent.getBooleanExtra("IS_RIGHT", false);//判断是列表还是曲线

        ViewPager viewPager = findViewById(R.id.viewpager);
        final SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);

        Bundle health = new Bundle();
        // Maps POSITION to fromWhere: 1→0, 2→2, 4→7, 5→6. These are the codes HistoryInfoActivity
        // titles as 血压, 血糖, 血氧 and 心率. Any other POSITION, including the default 0, puts no
        // fromWhere into the Bundle.
        switch (position) {
            case 1:
                health.putInt("fromWhere", 0);
                break;
            case 2:
                health.putInt("fromWhere", 2);
                break;
            case 4:
                health.putInt("fromWhere", 7);
                break;
            case 5:
                health.putInt("fromWhere", 6);
                break;
        }
        health.putBoolean("MACHINE", true);

        // The same Bundle object goes to both pages, so the list and the curve always get
        // identical arguments.
        pages.add(FragmentPagerItem.of("列表", ListShowFragment.class, health));
        pages.add(FragmentPagerItem.of("曲线", CurveShowFragment.class, health));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        // Page 1 is the curve tab, the second add above; the pager otherwise starts on page 0, the
        // list.
        if (isRight) {//默认显示曲线
            viewPager.setCurrentItem(1);
        }
    }
}
