/*
 * Shows the groups of one game in a single list that does not page. newInstance stores the game id
 * in the arguments, and readArguments reads it back into gameId. onLazyLoad fetches the groups
 * once while the list is empty; a success appends them and a failure shows the server message as a
 * toast. Refresh is disabled, and the layout is the upcoming-games layout, which supplies the
 * RecyclerView id bound here.
 */
package com.torrofen.golf.view.event.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.PackerInformationAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppFragment;
import com.torrofen.golf.bean.GameGroupBean;
import com.torrofen.golf.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;

public class PacketInformationFragment extends BaseAppFragment {
    /**
     * Read from the arguments and sent with the group request.
     */
    private String gameId;

    private List<GameGroupBean> groupList = new ArrayList<>();


    private PackerInformationAdapter adapter;

    @BindView(R.id.recycler_event_list)
    RecyclerView recyclerEventList;


    /**
     * Use this factory: readArguments expects a "GameId" entry in the arguments it sets.
     */
    public static PacketInformationFragment newInstance(String gameId) {


        PacketInformationFragment fragment = new PacketInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GameId",gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        // The empty check is the only guard against fetching twice, because a success appends
        // without clearing.
        if (groupList.size() <= 0) {
            loadGroups();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forthcoming_opening_layout;
    }

    @Override
    public void readArguments() {

     gameId=   getArguments().getString("GameId");

    }

    @Override
    public void initView() {
        lazyLoad();
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Refresh is off, so onRefresh2 is left empty.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        setupRecyclerView();
    }

    private void loadGroups() {
        ApiUtils.getGameGroups("" + gameId, new DataObserver<List<GameGroupBean>>(context) {
            @Override
            protected void onFailure(String message) {
                showToast(message);

            }

            @Override
            protected void onSuccess(List<GameGroupBean> groupBeans) {
                Log.e("GolfDebug", "onSuccess: " + groupBeans.toString());
                // Appends to the list the adapter was built with, then rebinds it.
                groupList.addAll(groupBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerEventList.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new PackerInformationAdapter(groupList, getActivity());
        // Taps on a group do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerEventList.setAdapter(adapter);
        // Shows the empty view whenever the group list is empty, including before the response
        // arrives.
        adapter.setEmptyView(R.layout.adapter_empty_view, recyclerEventList);
    }
}
