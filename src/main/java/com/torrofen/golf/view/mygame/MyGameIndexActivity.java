/*
 * Sets up a new scored round: the player picks a tee time, a course, who can watch the live round
 * and up to four players, then the round is created on the server and the scoring screen opens.
 * Players are kept in DataServer's shared contact list, which other screens change and broadcast
 * on EventBus. refreshSelectedUser redraws the four player slots from each broadcast list, and
 * refreshAddress takes the chosen course. Pressing start checks the choices in order, fetches the
 * course's halves, posts the round in createGame, then openSpotScoring loads the group before
 * handing over and closing this screen.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.api.DataServer;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.bean.DiyGenerateBean;
import com.torrofen.golf.bean.GameAddressBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.bean.SelectHalfBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.TopToastUtils;
import com.torrofen.golf.view.scoring.live.SpotScoringActivity;
import com.torrofen.golf.widget.CircleView;
import com.torrofen.golf.widget.SelectHalfDialog;
import com.torrofen.golf.widget.SelectedUserDialog;
import com.library.base.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameIndexActivity extends BaseAppActivity {

    @BindView(R.id.game_begin_time_stv)
    SuperTextView gameBeginTimeStv;

    @BindView(R.id.game_address_stv)
    SuperTextView gameAddressStv;

    @BindView(R.id.game_range_stv)
    SuperTextView gameRangeStv;

    @BindView(R.id.game_group_ll)
    LinearLayout gameGroupLl;

    @BindView(R.id.start_score_sbt)
    SuperButton startScoreSbt;

    private TimePickerView timePicker;
    private OptionsPickerView optionsPicker;

    /**
     * Live-range code sent as enumPrivacy: 200 for the first range option, 100 for the second.
     * Start refuses while it is 0, but initRangePicker sets 200 before any pick.
     */
    private int privacy;
    /**
     * Stays "0" until a GameAddressBean arrives; start refuses while it still equals "0".
     */
    private String courseId = "0";
    /**
     * Both ids come from the create response and are passed on to the scoring screen.
     */
    private String gameId;
    private String groupId;
    /**
     * Tee time in epoch milliseconds; initTimePicker presets it to the current time, and start
     * refuses while it is 0.
     */
    private long beginTime;

    /**
     * The four player slots in on-screen order; slot i shows contact i of the shared list.
     */
    private List<CircleView> circleViews = new ArrayList<>();
    /**
     * Snapshot of the shared contacts taken when start is pressed, sent as joinUsers.
     */
    private List<ContactsUserBean> joinUsers = new ArrayList<>();

    /**
     * Course-area ids of the halves picked in SelectHalfDialog; sent only when non-empty.
     */
    private List<String> areaIds = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_game_index;
    }

    @Override
    public void initView() {
        topBar.setTitle("开局记分").setLeftImage(R.mipmap.img_back_left).setLeftVisible(true);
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
        // Slots are built before loadUserInfo, whose broadcast list is drawn into them by
        // refreshSelectedUser.
        initCircleViews();
        initTimePicker();
        // Both pickers must exist before their rows are tapped, since onViewClicked shows them
        // directly.
        initRangePicker();
        loadUserInfo();

    }

    /**
     * Resets the shared contact list to just the user returned by getUserInfo and broadcasts it,
     * so slot 0 starts with that user. On failure the list is left as it was.
     */
    private void loadUserInfo() {
        ApiUtils.getUserInfo(new DataObserver<UserInfoMationBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(UserInfoMationBean bean) {
                DataServer.clearContacts();

                ContactsUserBean userBean = new ContactsUserBean();

                userBean.setName(bean.getName());
                userBean.setMobile(bean.getMobile());
                userBean.setUserId(bean.getUserId());
                DataServer.addContact(userBean);

                // A posted list reaches refreshSelectedUser, which redraws the slots on the main
                // thread.
                EventBus.getDefault().post(DataServer.getContacts());
            }
        });
    }

    /**
     * Adds four slots, each starting as an add button. A filled slot ignores taps; an empty one
     * opens SelectedUserDialog with three ways to add a player.
     */
    private void initCircleViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < 4; i++) {

            final CircleView circleView = new CircleView(this);
            circleView.setLayoutParams(layoutParams);
            circleView.setAddButton();

            final int index = i;
            circleView.setDeleteClickListener(new CircleView.CircleDeleteIConOnClickListener() {
                @Override
                public void onDelete() {
                    // Removes the contact at this slot's index, then redraws every slot, so later
                    // players shift left. Example: deleting slot 1 of three players moves player 2
                    // into slot 1 and resets slot 2.
                    circleView.setAddButton();
                    DataServer.removeContact(DataServer.getContacts().get(index));
                    refreshSelectedUser(DataServer.getContacts());
                }
            }).setItemClickListener(false, new CircleView.CircleOnClickListener() {
                @Override
                public void onClick() {
                    if (TextUtils.isEmpty(circleView.getName())) {
                        final SelectedUserDialog dialog = new SelectedUserDialog(MyGameIndexActivity.this);
                        dialog.show();
                        dialog.setListener(new SelectedUserDialog.OnItemClickListener() {
                            @Override
                            public void onGolfUser() {
                                openActivity(SearchUserActivity.class);
                            }

                            @Override
                            public void onContactsUser() {
                                // The contacts screen receives the current player count as
                                // size_number.
                                final int count = DataServer.getContacts().size();
                                Bundle bundle = new Bundle();
                                bundle.putInt("size_number", count);
                                openActivity(ContactsActivity.class, bundle);
                            }

                            @Override
                            public void onAddUser() {
                                openActivity(FillInActivity.class);
                            }
                        });
                    }
                }
            });

            circleViews.add(circleView);
            gameGroupLl.addView(circleView);
        }
    }

    /**
     * game_group_ll is bound here but has no case, so taps on the row itself do nothing; taps on
     * the slots go to their own listeners.
     */
    @OnClick({R.id.game_begin_time_stv, R.id.game_address_stv, R.id.game_range_stv, R.id.game_group_ll, R.id.start_score_sbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_begin_time_stv:
                //开球时间
                timePicker.show();
                break;
            case R.id.game_address_stv:
                //选择地址
                openActivity(ChooseCourtActivity.class);
                break;
            case R.id.game_range_stv:
                //直播范围
                optionsPicker.show();
                break;
            case R.id.start_score_sbt:
                // Checks run in order and stop at the first missing choice with a top toast: tee
                // time, course, live range, then players.
                joinUsers.clear();
                joinUsers.addAll(DataServer.getContacts());
                if (beginTime == 0) {
                    TopToastUtils.showPopToast(this, topBar, "请选择开球时间");
                } else if (courseId.equals("0")) {
                    TopToastUtils.showPopToast(this, topBar, "请选择比赛场地");
                } else if (privacy == 0) {
                    TopToastUtils.showPopToast(this, topBar, "请选择直播范围");
                } else if (joinUsers.size() <= 0) {
                    TopToastUtils.showPopToast(this, topBar, "请选择打球人员");
                } else {
                    checkAndCreateGame();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the course's halves. With more than two, the user picks in SelectHalfDialog: confirm
     * stores the chosen area ids and creates the game, while the incomplete callback only shows a
     * toast asking for two halves and creates nothing. A failed fetch does nothing.
     */
    private void checkAndCreateGame() {
        ApiUtils.getSelectHalves(courseId, new DataObserver<List<SelectHalfBean>>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(List<SelectHalfBean> bean) {
                if (bean.size() > 2) {
                    final List<SelectHalfBean> areas = new ArrayList<>();
                    areas.addAll(bean);
                    SelectHalfDialog selectHalfDialog = new SelectHalfDialog(MyGameIndexActivity.this);
                    selectHalfDialog.show();
                    selectHalfDialog.setHalves(areas);
                    selectHalfDialog.setListener(new SelectHalfDialog.OnItemClickListener() {
                        @Override
                        public void onConfirm(List<SelectHalfBean> area) {
                            // Cleared first so ids from an earlier pick are not kept.
                            areaIds.clear();
                            for (int i = 0; i < area.size(); i++) {
                                areaIds.add(area.get(i).getCourseAreaId());
                            }
                            createGame();
                        }

                        @Override
                        public void onIncomplete() {
                            showBlackToast("必须选择2个半场");
                        }
                    });
                } else {
                    // No halves are picked for this course: ids left from an earlier course go.
                    areaIds.clear();
                    createGame();
                }
            }
        });
    }

    /**
     * Sends the round as a map; on success stores the returned group and game ids and opens
     * scoring. Example: two picked halves add an areaIds entry with two ids, while a course with
     * two or fewer halves sends no areaIds key.
     */
    private void createGame() {
        Map<Object, Object> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("courseId", courseId);
        params.put("enumPrivacy", privacy);
        params.put("joinUsers", joinUsers);
        if (areaIds.size() > 0) {
            params.put("areaIds", areaIds);
        }

        ApiUtils.generateDiy(params, new DataObserver<DiyGenerateBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(DiyGenerateBean bean) {
                groupId = bean.getGroupId();
                gameId = bean.getGameId();
                openSpotScoring();
            }
        });
    }

    /**
     * Shows the first option and sets privacy to 200 before any pick, so a live range is already
     * chosen when the screen opens.
     */
    private void initRangePicker() {
        /**
         * 设置选项选择器
         */
        gameRangeStv.setRightString("对所有人开放");
        privacy = 200;
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                gameRangeStv.setRightString(getRangeOptions().get(options1));
                // Maps the picked index to the server code: index 0 gives 200, index 1 gives 100.
                privacy = options1 == 0 ? 200 : 100;
                gameRangeStv.setRightString(getRangeOptions().get(options1));
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setCancelText("")
                .setTitleText("直播范围")
                .build();
        // One column only; the second and third option lists are null.
        optionsPicker.setNPicker(getRangeOptions(), null, null);
    }

    /**
     * Presets the tee time to now and limits picks to between now and one year ahead.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        gameBeginTimeStv.setRightString(DateUtils.formatDateTime(selectedDate.getTime()));
        beginTime = selectedDate.getTimeInMillis();

        // A pick replaces both beginTime and the shown text. The type flags show only the year,
        // month, day and hour columns.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                beginTime = date.getTime();
                gameBeginTimeStv.setRightString(DateUtils.formatDateTime(date));
            }
        })
                .setSubmitText("确定")//确认按钮文字
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleText("选择参赛时间")
                .setType(new boolean[]{true, true, true, true, false, false})
                .build();
    }

    /**
     * Builds a fresh list on each call; its order must match the index mapping in onOptionsSelect.
     */
    private List<String> getRangeOptions() {
        List<String> options = new ArrayList<>();
        options.add("对所有人开放");
        options.add("仅对小组开放");
        return options;
    }

    /**
     * Loads the created group, stamps each join user with the group's game id, and opens
     * SpotScoringActivity with the keys gameUser, groupId and GameId. It then posts
     * refreshHomePage and closes this screen. A null group or a failure leaves the user here.
     */
    private void openSpotScoring() {
        ApiUtils.getGroupDetail(groupId, new DataObserver<GroupDetailBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(GroupDetailBean groupBean) {
                if (groupBean != null) {

                    List<JoinUsersBean> gameUser = new ArrayList<>();
                    for (int j = 0; j < groupBean.getJoinUsers().size(); j++) {
                        final JoinUsersBean usersBean = groupBean.getJoinUsers().get(j);
                        usersBean.setGameId(groupBean.getGameId());
                        gameUser.add(usersBean);
                    }
                    Bundle bundle = new Bundle();
                    // The cast relies on ArrayList being Serializable.
                    bundle.putSerializable("gameUser", (Serializable) gameUser);
                    bundle.putString("groupId", groupId);
                    // String concatenation turns a null gameId into the text "null" instead of
                    // throwing.
                    bundle.putString("GameId", "" + gameId);

                    startActivityWithAnim(SpotScoringActivity.class, bundle);
                    EventBus.getDefault().post("refreshHomePage");
                    MyGameIndexActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times per instance, and EventBus throws on a second register,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The activity stays registered while it is stopped, so events posted while another screen
        // is on top, such as a GameAddressBean, are applied on return.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces courseId, which start checks against "0", and shows the course name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddress(GameAddressBean addressBean) {
        gameAddressStv.setRightString(addressBean.getName());
        courseId = addressBean.getCourseId();
    }

    /**
     * Fills at most as many slots as exist, in list order, and turns the slots past the list
     * back into add buttons. The slot index also picks the background style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectedUser(final List<ContactsUserBean> selectedUser) {
        for (int i = 0; i < Math.min(circleViews.size(), selectedUser.size()); i++) {
            circleViews.get(i).setName(selectedUser.get(i).getName())
                    .setDeleteVisible(true)
                    .setBackgroundStyle(i);
        }
        // Example: two players and four slots fill slots 0 and 1 and reset slots 2 and 3. With
        // more players than slots this loop does not run.
        for (int i = selectedUser.size(); i < circleViews.size(); i++) {
            circleViews.get(i).setAddButton();
        }
    }
}
