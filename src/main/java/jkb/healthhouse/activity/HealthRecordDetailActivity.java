/*
 * Shows one record as five swipeable tabs. The record id comes from the "RECORDID" extra and is
 * copied into every tab's arguments. Four tabs share CommonHealthDataFragment and differ only by a
 * POSITION code. The third tab uses BodyCompositionFragment and gets the id alone.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import jkb.healthhouse.R;
import jkb.healthhouse.fragment.BodyCompositionFragment;
import jkb.healthhouse.fragment.CommonHealthDataFragment;

public class HealthRecordDetailActivity extends BaseUiActivity {

    /**
     * Set from the intent in onCreate; 0 when the caller sent no "RECORDID" extra.
     */
    long recordId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record_detail);
        recordId = getIntent().getLongExtra("RECORDID" , 0);
        ViewPager viewPager = findViewById(R.id.viewpager);
        final SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);

        // The POSITION codes are 1, 2, 4 and 5, not tab indexes. Code 3 is never used, and the
        // body-composition tab sits third without any code.
        Bundle blood = new Bundle();
        blood.putInt("POSITION", 1);
        blood.putLong("RECORDID" , recordId);

        Bundle sugar = new Bundle();
        sugar.putInt("POSITION", 2);
        sugar.putLong("RECORDID" , recordId);

        Bundle oxy = new Bundle();
        oxy.putInt("POSITION", 4);
        oxy.putLong("RECORDID" , recordId);

        Bundle rate = new Bundle();
        rate.putInt("POSITION", 5);
        rate.putLong("RECORDID" , recordId);

        Bundle bodycomposition = new Bundle();
        bodycomposition.putLong("RECORDID" , recordId);

        // Tab order follows the order of the add calls here, not the POSITION values. For example,
        // the 血氧 tab is the fourth page but carries POSITION 4, and the 心率 tab is fifth with
        // POSITION 5.
        pages.add(FragmentPagerItem.of("血压", CommonHealthDataFragment.class, blood));
        pages.add(FragmentPagerItem.of("血糖", CommonHealthDataFragment.class, sugar));
        pages.add(FragmentPagerItem.of("人体成分", BodyCompositionFragment.class, bodycomposition));
        pages.add(FragmentPagerItem.of("血氧", CommonHealthDataFragment.class, oxy));
        pages.add(FragmentPagerItem.of("心率", CommonHealthDataFragment.class, rate));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The SmartTabLayout builds its tab strip from the pager's adapter, so this call comes
        // after setAdapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("详细报告");
    }
}
