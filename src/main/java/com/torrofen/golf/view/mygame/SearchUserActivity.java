/*
 * Lets the user search golf users and tick up to four players. Picks are made against DataServer's
 * backup of the shared contacts, taken in onInit, and only the Done button writes that backup into
 * the contacts and broadcasts it. Each change in the search box runs a new search. Results already
 * in the backup show as selected, matched by mobile number.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.SearchUserAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.api.DataServer;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.bean.UserListBean;
import com.torrofen.golf.observer.DataObserver;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.library.base.widget.TopBar;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchUserActivity extends BaseAppActivity {

    @BindView(R.id.searchView)
    EditText searchView;

    @BindView(R.id.clear_iv)
    ImageView clearIv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Current search results; replaced on each response and shared with the adapter.
     */
    private List<ContactsUserBean> searchResults = new ArrayList<>();

    private SearchUserAdapter adapter;


    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left)
                .setRightText("完成")
                .setTopBarRightClickListener(new TopBar.OnTopBarRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // Commits the picks and posts the list so the game screen redraws its
                        // slots.
                        DataServer.setContacts(DataServer.getContactsBackup());
                        EventBus.getDefault().post(DataServer.getContacts());
                        finish();
                    }
                });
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
        // The backup is taken before any pick, so every selection edits it.
        DataServer.backupContacts();
        adapter = new SearchUserAdapter(context, searchResults);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A selected row is removed before the size check, so deselecting works even with
                // four picked. Example: with four picked, tapping one of them drops the count to
                // three and deselects it; tapping a fifth user finds four and shows the limit
                // toast.
                boolean isSelected = searchResults.get(i).isSelected();
                if (isSelected) {
                    DataServer.removeBackupContact(searchResults.get(i));
                }

                if (DataServer.getContactsBackup().size() < 4) {

                    if (isSelected) {
                        DataServer.removeBackupContact(searchResults.get(i));
                    } else {
                        DataServer.addBackupContact(searchResults.get(i));
                    }

                    // The row's flag and the backup change together, and only this row is redrawn.
                    searchResults.get(i).setSelected(!isSelected);
                    baseQuickAdapter.notifyItemChanged(i);
                } else {
                    showBlackToast("每组最多四个成员");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initSearchWatcher();
    }

    @OnClick(R.id.clear_iv)
    public void onViewClicked() {
        // Clearing the text also emits to the search watcher.
        searchView.setText("");
        clearIv.setVisibility(View.GONE);
        searchResults.clear();
        adapter.notifyDataSetChanged();
    }

    private void initSearchWatcher() {
        // RxTextView emits the current text on subscribe, so a search with an empty key runs as
        // soon as the screen opens.
        RxTextView.textChanges(searchView).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence s) throws Exception {
                String key = s.toString();
                searchUsers(key);

            }
        });
    }

    /**
     * Runs without a loading dialog; each response replaces all results.
     */
    private void searchUsers(String key) {

        ApiUtils.getUserList(key, new DataObserver<UserListBean>() {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(UserListBean bean) {
                searchResults.clear();
                for (final ContactsUserBean user : bean.getList()) {
                    for (ContactsUserBean backupUser : DataServer.getContactsBackup()) {
                        // A user is marked selected when any backup contact has the same mobile
                        // number.
                        if (backupUser.getMobile().equals(user.getMobile())) {
                            user.setSelected(true);
                        }
                    }
                    searchResults.add(user);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
