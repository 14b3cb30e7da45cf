/*
 * Shows a list of device records fetched from the network for the stored koten. onCreate adds the
 * layout below the inherited title bar, binds views with ButterKnife, attaches an adapter that
 * starts with no data, and then requests the first page. The request callback switches between the
 * empty view and the list: the empty view is shown while loading and on error, and the list
 * replaces it once data arrives.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.adapter.ChinaDeviceAdapter;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.ChinaDeviceRecord;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;

import retrofit2.Response;

/**
 * 中医体检仪
 */

public class ChinaDeviceActivity extends BaseUiActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChinaDeviceAdapter adapter;
    @BindView(R.id.empty)
    RelativeLayout empty;

    @Override
    public void configureTitle(TextView titleView) {
        titleView.setText("中医体检仪");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_device);
        // Binding follows setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null records; setRecords fills it once the request succeeds.
        adapter = new ChinaDeviceAdapter(this, null);
        recyclerView.setAdapter(adapter);

        loadDevices();
    }

    private void loadDevices() {

        // Requests page 1 with 20 records per page; this screen loads only that first page.
        HttpHelper
                .getInstance()
                .getChinaDeviceRecords(JKBHealthHouseConfig
                        .getInstance()
                        .getKoten(), 1, 20)
                .enqueue(new HTCallback<List<ChinaDeviceRecord>>() {
                    @Override
                    public void onStart() {
                        empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<List<ChinaDeviceRecord>>> response) {
                        empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        // The data list goes straight to the adapter.
                        List<ChinaDeviceRecord> list = response.body().getData();

                        adapter.setRecords(list);
                    }

                    @Override
                    public void onError(String msg) {
                        // The base callback's handling runs first, then the list is hidden.
                        super.onError(msg);
                        empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

}
