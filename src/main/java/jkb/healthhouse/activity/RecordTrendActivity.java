/*
 * Hosts a single RecordTrendFragment in fragment_container. It forwards the POSITION extra, or 0
 * if it is missing, as the fragment's argument.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import jkb.healthhouse.R;
import jkb.healthhouse.fragment.RecordTrendFragment;

public class RecordTrendActivity extends BaseUiActivity {
    int position;

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("趋势");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_trend);
        // Read before the early return below, so the field is set on a recreated screen too.
        position = getIntent().getIntExtra("POSITION", 0);
        // A recreated screen gets its fragment back from the saved state; only a new one adds it.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RecordTrendFragment fragment = new RecordTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        // The fragment is added, not replaced, and this happens only on a first creation. That
        // keeps exactly one instance in the container.
        ft.add(R.id.fragment_container, fragment);
        ft.commit();
    }


}
