/*
 * Shows the players who joined a group as a vertical list, lets the user tick which of them to
 * score, and opens SpotScoringActivity with the ticked players, the group id and the game id. The
 * group id comes from the launch extras and is sent to getGroupDetail. On success the joined users
 * fill the list that the adapter displays. The adapter's selection callback adds users to or
 * removes them from a separate selected list, which the start button reads.
 */
package com.torrofen.golf.view.scoring.live;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.SelectScoringTargetAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.observer.DataObserver;
import android.support.v7.widget.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择记分对象
 */

public class SelectScoringTargetActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * joinUsers is the same list object handed to the adapter, so it is filled in place and the
     * adapter is then notified. selectedUsers holds references to entries of joinUsers.
     */
    private List<JoinUsersBean> joinUsers, selectedUsers;
    private String groupId;
    private long gameId;
    private SelectScoringTargetAdapter adapter;

    /**
     * The lists are created here so they already exist when onInit passes joinUsers to the
     * adapter.
     */
    public SelectScoringTargetActivity() {
        joinUsers = new ArrayList<>();
        selectedUsers = new ArrayList<>();
    }

    @Override
    protected void parseExtras(Bundle extras) {
        groupId = extras.getString("groupId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_scoring_target_layout;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left).setTitle("现场记分").setLeftVisible(true);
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
        // The adapter must exist before the load starts, because onSuccess calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();

        loadGroupDetail();
    }

    private void loadGroupDetail() {
        ApiUtils.getGroupDetail(groupId, new DataObserver<GroupDetailBean>(loadingDialog) {
            @Override
            protected void onFailure(String message) {
            }

            @Override
            protected void onSuccess(GroupDetailBean data) {
                gameId = data.getGameId();

                // This appends to whatever the list already holds rather than replacing it.
                joinUsers.addAll(data.getJoinUsers());

                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new SelectScoringTargetAdapter(this, joinUsers, new SelectScoringTargetAdapter.OnSelectedClickListener() {
            @Override
            public void onSelected(int position, boolean isSelected) {
                if (isSelected) {
                    // The game id is stamped onto the user object before it is added, so each
                    // selected user carries it to the next screen.
                    joinUsers.get(position).setGameId(gameId);
                    selectedUsers.add(joinUsers.get(position));
                } else {
                    // List.remove(Object) drops the first entry equal to this user. A user that
                    // was never added leaves the list unchanged.
                    selectedUsers.remove(joinUsers.get(position));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.start_scoring_btn)
    public void onViewClicked() {
        if (selectedUsers.size() <= 0) {
            showToast("请选择记分对象");
        } else {
            Bundle bundle = new Bundle();
            // The cast succeeds because selectedUsers is an ArrayList, which implements
            // Serializable.
            bundle.putSerializable("gameUser", (Serializable) selectedUsers);
            bundle.putString("groupId", groupId);
            // The game id is sent as a decimal string under the key "GameId", so 42 becomes "42".
            bundle.putString("GameId", gameId + "");

            openActivity(SpotScoringActivity.class, bundle);
        }
    }
}
