/*
 * Shows the history of one measurement type. A hand-made two-tab bar switches a container between
 * a list fragment and a curve fragment. The fromWhere extra both picks the title and is passed to
 * the two fragments. onCreate builds the fragments and then simulates a click on the list tab,
 * which goes through onClick and selectTab to mark the tab and swap in the list fragment.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import jkb.healthhouse.R;
import jkb.healthhouse.bean.FamilyListResponse;
import jkb.healthhouse.fragment.CurveShowFragment;
import jkb.healthhouse.fragment.ListShowFragment;

/**
 * 历史
 */
public class HistoryInfoActivity extends BaseUiActivity {

    /**
     * Index 0 is the list fragment and index 1 is the curve fragment. This matches the tab
     * positions that selectTab passes to showFragment.
     */
    ArrayList<Fragment> fragments;

    private int fromWhere;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.tv_curve)
    TextView tvCurve;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_info);
        ButterKnife.bind(this);

        // Defaults to -1 when the extra is missing. setTitleByType then sets no title, and -1
        // still reaches both fragments.
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        setTitleByType(fromWhere);

        initFragments();
        // Goes through the bound click listener into onClick and selectTab(0). It must follow
        // initFragments, because showFragment reads the fragments list.
        llList.performClick();
    }

    /**
     * Only codes 0 to 8 set a title; any other value leaves it unchanged.
     */
    private void setTitleByType(int fromWhere) {
        switch (fromWhere) {
            case 0:
                setTitle("血压");
                break;
            case 1:
                setTitle("身高");
                break;
            case 2:
                setTitle("血糖");
                break;
            case 3:
                setTitle("腰围");
                break;
            case 4:
                setTitle("体重");
                break;
            case 5:
                setTitle("体温");
                break;
            case 6:
                setTitle("心率");
                break;
            case 7:
                setTitle("血氧");
                break;
            case 8:
                setTitle("其他");
                break;
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        ListShowFragment mListShowFragment = new ListShowFragment();
        CurveShowFragment mCurveShowFragment = new CurveShowFragment();

        // One Bundle is shared by both fragments, so both read the same fromWhere.
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhere", fromWhere);
        mListShowFragment.setArguments(bundle);
        mCurveShowFragment.setArguments(bundle);

        fragments.add(mListShowFragment);
        fragments.add(mCurveShowFragment);
    }

    /**
     * Returns null when the extra is absent. A value of another Serializable type would fail the
     * cast.
     */
    public FamilyListResponse.ListBean getListBean(){
        return (FamilyListResponse.ListBean)getIntent().getSerializableExtra("FamilyListResponse.ListBean");
    }

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("");
    }

    @OnClick({R.id.ll_list, R.id.ll_curve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_list:
                selectTab(0);
                break;
            case R.id.ll_curve:
                selectTab(1);
                break;
        }
    }

    /**
     * Toggles the selected state of the two labels and which underline view is visible, then swaps
     * the fragment. showFragment indexes the list directly, so position must be 0 or 1.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                tvList.setSelected(true);
                tvCurve.setSelected(false);
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvList.setSelected(false);
                tvCurve.setSelected(true);
                viewLeft.setVisibility(View.INVISIBLE);
                viewRight.setVisibility(View.VISIBLE);
                break;
        }
        showFragment(position);
    }

    private void showFragment(int position) {
        // replace removes whatever fragment is in fl_container and puts in the chosen one. The
        // same two instances are reused on every switch. commit schedules the change rather than
        // running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments.get(position)).commit();
    }

}
