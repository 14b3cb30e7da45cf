/*
 * Lists the users signed up for one game, given by the "GameId" extra. onInit builds the
 * RecyclerView and its adapter first and only then requests the list. It has to run in that order
 * because the success callback appends to signUpUsers, the same list the adapter was built on, and
 * then refreshes the adapter.
 */
package com.torrofen.golf.view.event;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.SignUpListAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.SignUpListBean;
import com.torrofen.golf.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名列表
 */
public class SignUpListActivity extends BaseAppActivity{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String gameId;
    private SignUpListAdapter adapter;
    /**
     * The adapter is built on this list, so it must be changed in place, not replaced.
     */
    private List<SignUpListBean>signUpUsers=new ArrayList<>();
    @Override
    protected void parseExtras(Bundle extras) {
        gameId=extras.getString("GameId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_ranking_layout;
    }

    @Override
    public void initView() {
        // Uses the base top bar with a back arrow, unlike the detail screen, which hides it.
        topBar.setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true)
              .setTitle("报名列表");
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        initRecyclerView();
        loadSignUpList();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter=new SignUpListAdapter(this,signUpUsers);
        recyclerView.setAdapter(adapter);
    }
    /*获取报名列表*/
    private void loadSignUpList() {
        // A failure does nothing and leaves the list empty. An empty result also adds nothing and
        // skips the adapter refresh.
        ApiUtils.getSignUpList(gameId, new DataObserver<List<SignUpListBean>>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(List<SignUpListBean> signUpListBean) {
                if (signUpListBean.size()!=0){
                signUpUsers.addAll(signUpListBean);
                adapter.notifyDataSetChanged();
            }}
        });
    }
}
