/*
 * Lets the user pick up to four phone contacts, listed alphabetically by pinyin, with a search box
 * and an A–Z index bar. onInit takes a backup copy from DataServer, and all selections change only
 * that backup. Only the top bar's right button copies the backup into DataServer and posts it on
 * EventBus, so leaving any other way keeps the earlier contacts. Contacts are read by
 * SearchMaiListAnsyTask once the contacts and phone permissions are granted; if they are denied,
 * the list stays empty.
 */
package com.torrofen.golf.view.mygame;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.SortAdapter;
import com.torrofen.golf.api.DataServer;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.utils.CharacterParser;
import com.torrofen.golf.utils.PinyinComparator;
import com.torrofen.golf.utils.SearchMaiListAnsyTask;
import com.torrofen.golf.widget.IndexView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.library.base.permission.PermissionListener;
import com.library.base.widget.TopBar;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脉选择界面
 */
public class ContactsActivity extends BaseAppActivity {
    private SortAdapter adapter;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.show_text_dialog)
    TextView showTextDialog;
    @BindView(R.id.index_view)
    IndexView indexView;

    /**
     * Passed unchanged to SortAdapter and not used otherwise on this screen.
     */
    private int sizeNumber;
    private List<ContactsUserBean> allContacts = new ArrayList<>();//所有的联系人
    /**
     * The adapter is built on this list, so every filter path rebuilds it in place and then
     * notifies the adapter.
     */
    private List<ContactsUserBean> filteredContacts = new ArrayList<>();//筛选后的联系人
    /**
     * 中文转换为拼音
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    protected void parseExtras(Bundle bundle) {
        sizeNumber = bundle.getInt("size_number");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left).setRightText("完成").setTopBarRightClickListener(new TopBar.OnTopBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Commits the working selection: the backup becomes the contacts list and is
                // posted so other screens can update before this one closes.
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
    protected void onRefresh2() {
    }

    @Override
    public void onInit(Context context) {

        DataServer.backupContacts();//备份之前的联系人

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        setupIndexView();
        setupListView();
        requestPermission(new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CALL_PHONE},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        loadContacts();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
        // textChanges emits the current text on subscribing, so filterContacts runs once with an
        // empty query right away, before any contacts are loaded.
        bindSearch();
    }

    private void bindSearch() {
        RxTextView.textChanges(searchView).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                String keywords = charSequence.toString();
                filterContacts(keywords);
            }
        });
    }

    /**
     * 过滤联系人
     */
    private void filterContacts(String keywords) {
        filteredContacts.clear();
        // Matching is a case-sensitive substring test on the name only. An empty query shows every
        // contact again and hides the clear icon.
        if (!TextUtils.isEmpty(keywords)) {
            clearIv.setVisibility(View.VISIBLE);
            for (int i = 0; i < allContacts.size(); i++) {
                if (allContacts.get(i).getName().contains(keywords)) {
                    filteredContacts.add(allContacts.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            clearIv.setVisibility(View.GONE);
            filteredContacts.addAll(allContacts);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadContacts() {
        new SearchMaiListAnsyTask(this).setCallback(new SearchMaiListAnsyTask.OnaAnsyCompelte() {


            @Override
            public void onComplete(List<ContactsUserBean> contactsUserBeanList) {

                // An empty result leaves allContacts empty and the index bar hidden.
                if (contactsUserBeanList.size() == 0) {
                    return;
                }
                List<ContactsUserBean> contacts = sortContacts(contactsUserBeanList);
                // A contact is marked selected when its mobile number equals that of any backed-up
                // contact, which restores earlier picks when the screen reopens.
                for (ContactsUserBean contactsUserBean : contacts) {
                    //把备份的联系人挑出来并且设置为选中
                    for (ContactsUserBean backContact : DataServer.getContactsBackup()) {
                        String mobile = backContact.getMobile();
                        if (mobile.equals(contactsUserBean.getMobile())) {
                            contactsUserBean.setSelected(true);
                        }
                    }
                    allContacts.add(contactsUserBean);
                }


                // 根据a-z进行排序源数据
                Collections.sort(allContacts, pinyinComparator);

                //把所有的联系人添加到展示的集合
                filteredContacts.addAll(allContacts);
                adapter.updateListView(filteredContacts);
                // The index bar appears only after contacts have loaded.
                indexView.setVisibility(View.VISIBLE);
            }

        }).execute();
    }

    private void setupIndexView() {
        indexView.setShowTextDialog(showTextDialog);
        indexView.setOnTouchingLetterChangedListener(new IndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String firstLetter) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(firstLetter.charAt(0));
                // -1 means no contact starts with the touched letter, so the list is left where it
                // is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

    }


    private void setupListView() {
        adapter = new SortAdapter(this, filteredContacts, sizeNumber);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filteredContacts, which matches the adapter's rows under the
                // current search.
                boolean selected = filteredContacts.get(position).isSelected();

                if (selected) {
                    DataServer.removeBackupContact(filteredContacts.get(position));
                }


                // The size check runs after the removal above, so deselecting works even with four
                // members. Selecting a fifth contact shows the toast and changes nothing.
                if (DataServer.getContactsBackup().size() < 4) {
                    if (selected) {
                        DataServer.removeBackupContact(filteredContacts.get(position));
                    } else {
                        DataServer.addBackupContact(filteredContacts.get(position));
                    }
                    filteredContacts.get(position).setSelected(!selected);
                    adapter.notifyDataSetChanged();
                } else {
                    showBlackToast("每组最多四个成员");
                }

            }
        });
    }

    /**
     * 按照首字母归类联系人
     */
    private List<ContactsUserBean> sortContacts(List<ContactsUserBean> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            // Empty names go straight to the "#" section without pinyin conversion.
            if ("".equals(contacts.get(i).getName())) {
                contacts.get(i).setSortLetters("#");
                continue;
            }
            //汉字转换成拼音
            String pinyin = characterParser.toPinyin(contacts.get(i).getName());
            // Only the first pinyin character decides the section. Pinyin "zhang" files under "Z",
            // while a first character that is not a letter A–Z, such as a digit, falls under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contacts.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                contacts.get(i).setSortLetters("#");
            }
        }
        return contacts;
    }

    @OnClick(R.id.clear_iv)
    public void onViewClicked() {
        // Setting empty text also fires the text-change filter; the explicit reset below shows all
        // contacts regardless.
        searchView.setText("");
        clearIv.setVisibility(View.GONE);
        filteredContacts.clear();
        filteredContacts.addAll(allContacts);
        adapter.notifyDataSetChanged();
    }
}
