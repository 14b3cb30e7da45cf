/*
 * Shows the measurement history list for one kind of reading chosen by the "fromWhere" argument,
 * from a device source when "MACHINE" is true or a manual source otherwise. onCreateView runs
 * setupHeaders before initData, and that order matters: fetchHistory writes a label into
 * headDesText, which stays null until setupHeaders inflates headView. initData picks the koten id.
 * fetchHistory sends a request whose type code depends on both the kind and the source, then on
 * success converts each record and installs a matching adapter and header. The pending call is
 * kept so onDestroyView can cancel it.
 */
package jkb.healthhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jkb.healthhouse.JKBHealthHouseConfig;
import jkb.healthhouse.R;
import jkb.healthhouse.activity.HistoryInfoActivity;
import jkb.healthhouse.adapter.BloodPressureAdapter;
import jkb.healthhouse.adapter.BloodSugerAdapter;
import jkb.healthhouse.adapter.BloodSugerOtherAdapter;
import jkb.healthhouse.adapter.CommonHistoryInfoAdapter;
import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.CommonHistoryTransform;
import jkb.healthhouse.bean.CommonHistroyReponse;
import jkb.healthhouse.bean.FamilyListResponse;
import jkb.healthhouse.bean.HistoryCheckRequest;
import jkb.healthhouse.net.HTCallback;
import jkb.healthhouse.net.HttpHelper;
import jkb.healthhouse.utils.HeaderAndFooterRecyclerViewAdapter;
import jkb.healthhouse.utils.RecyclerViewUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 按类型展示历史测量记录列表
 */
public class ListShowFragment extends BaseFragment {


    /**
     * Bound by ListShowFragment_ViewBinding; ll_header, ll1_header and ll2_header are alternative
     * header blocks above the list, and setupHeaders leaves exactly one of them, or the tv_space
     * spacer, visible for each kind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_blood_suger_warn)
    TextView tvBloodSugerWarn;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_blood_pressure_high)
    TextView tvBloodPressureHigh;
    @BindView(R.id.tv_blood_pressure_low)
    TextView tvBloodPressureLow;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_space)
    View tvSpace;
    @BindView(R.id.tv_weight_waist_des)
    TextView tvWeightWaistDes;
    @BindView(R.id.ll1_header)
    LinearLayout ll1Header;
    @BindView(R.id.tv_temperature_oxy_range)
    TextView tvTemperatureOxyRange;
    @BindView(R.id.ll2_header)
    LinearLayout ll2Header;
    /**
     * Title text inside headView; fetchHistory sets it per kind, and it is shown only when
     * headView is attached as the list header.
     */
    private TextView headDesText;
    /**
     * Measurement kind from the "fromWhere" argument, 0 to 8 in the switches; it drives the header
     * text, the request type code, the record mapping and the adapter choice.
     */
    private int fromWhere;
    private View headView;
    /**
     * True for device readings; it selects getMachineHistoryList, a separate set of type codes and
     * different record fields for blood sugar and oxygen.
     */
    boolean isMachine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_list_show, null);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here; a missing "fromWhere" reads as 0, the blood
        // pressure kind, and a missing "MACHINE" reads as false, the manual source.
        fromWhere = getArguments().getInt("fromWhere");
        isMachine = getArguments().getBoolean("MACHINE");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layout);
        //设置headerView
        setupHeaders();
        initData();
        return view;
    }

    /**
     * Uses the koten id of the member held by HistoryInfoActivity when there is one, otherwise the
     * id from JKBHealthHouseConfig. If the host is not a HistoryInfoActivity, the cast throws
     * ClassCastException; it is caught and logged, and listBean stays null so the config id is
     * used.
     */
    private void initData() {
        FamilyListResponse.ListBean listBean = null;
        try {
            listBean = ((HistoryInfoActivity) getActivity()).getListBean();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listBean == null) {
            fetchHistory(JKBHealthHouseConfig.getInstance().getKoten());
        } else {
            // Appending "" turns the id into the string form the request constructor takes.
            fetchHistory(listBean.getKotenId() + "");
        }
    }

    /**
     * Resets the header area to its default first (llHeader shown, the spacer and the other two
     * blocks hidden), so each case only states what differs. It also inflates headView, which
     * fetchHistory labels and onSuccess attaches for the generic kinds.
     */
    private void setupHeaders() {
        // Drops any header or footer already on the list so a new one is not stacked on top.
        RecyclerViewUtils.removeHeaderView(recyclerView);//清空头布局和尾布局
        RecyclerViewUtils.removeFooterView(recyclerView);
        //设置头部
        llHeader.setVisibility(View.VISIBLE);
        tvSpace.setVisibility(View.GONE);
        ll1Header.setVisibility(View.GONE);
        ll2Header.setVisibility(View.GONE);
        headView = View.inflate(getActivity(), R.layout.headview_common_history_info, null);
        headDesText = headView.findViewById(R.id.tv_des);

        // Kind 8 shows the same blood pressure text as kind 0, and kind 1 shows only the spacer.
        // Kinds 3 and 4 share ll1Header, and kinds 5 and 7 share ll2Header, each with its own
        // text.
        switch (fromWhere) {
            case 0:
                //血压
                tvDes.setText("收缩压/舒张压");
                tvRange.setText("正常范围:90-140/60-90(mmHg)");
                break;
            case 1:
                //身高
                tvSpace.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.GONE);
                break;
            case 2:
                //血糖
                tvDes.setText("空腹血糖/非空腹血糖");
                tvRange.setText("正常范围:4.4～7.0/4.4～10.0(mmol/L)");
                tvBloodSugerWarn.setVisibility(View.VISIBLE);
                break;
            case 3:
                //腰围
                ll1Header.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.GONE);
                tvWeightWaistDes.setText("标准腰围计算方法\n男性:身高(cm)/2-11(cm)\n女性:身高(cm)/2-14(cm)\n±5%为正常范围");
                break;
            case 4:
                //体重
                ll1Header.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.GONE);
                tvWeightWaistDes.setText("男性: (身高cm-80)x70% = 标准体重\n女性: (身高cm-70)x60% = 标准体重");
                break;
            case 5:
                //体温
                llHeader.setVisibility(View.GONE);
                ll2Header.setVisibility(View.VISIBLE);
                tvTemperatureOxyRange.setText("人体正常体温平均在36 ~ 37℃之间(腋窝)");
                break;
            case 6:
                //心率
                tvDes.setText("安静时心率>100窦性心跳过速");
                tvRange.setText("安静时心率<60窦性心跳过缓");
                break;
            case 7:
                //血氧
                llHeader.setVisibility(View.GONE);
                ll2Header.setVisibility(View.VISIBLE);
                tvTemperatureOxyRange.setText("血氧正常范围>95%");
                break;
            case 8:
                //血压
                tvDes.setText("收缩压/舒张压");
                tvRange.setText("正常范围:90-140/60-90(mmHg)");
                break;
            default:
                break;
        }

    }

    /**
     * Builds and sends the history request for kotenID and wires the response back into the list;
     * it needs headDesText, so it must run after setupHeaders.
     */
    private void fetchHistory(String kotenID) {
        // The switches below only call setType, so a kind they do not list keeps whatever type
        // these constructor arguments set.
        final HistoryCheckRequest historyCheckRequest = new HistoryCheckRequest(kotenID, -1, 1, 100);
        // The same kind maps to different type codes per source. For example, kind 0 sends type 1
        // to the device endpoint but 4 to the manual one, and kind 6 sends 5 versus 2. The device
        // branch lists only kinds 0, 2, 6 and 7.
        if (isMachine) {
            //进入历史记录 先观察进来的position
            switch (fromWhere) {
                case 0:
                    historyCheckRequest.setType(1);
                    headDesText.setText("血压");
                    break;
                case 2:
                    historyCheckRequest.setType(2);
                    headDesText.setText("血糖");
                    break;
                case 6:
                    historyCheckRequest.setType(5);
                    headDesText.setText("心率");
                    break;
                case 7:
                    historyCheckRequest.setType(4);
                    headDesText.setText("血氧");
                    break;
                default:
                    break;
            }
        } else {
            switch (fromWhere) {
                case 0:
                    historyCheckRequest.setType(4);
                    headDesText.setText("血压");
                    break;
                case 1:
                    historyCheckRequest.setType(1);
                    headDesText.setText("身高");
                    break;
                case 2:
                    historyCheckRequest.setType(5);
                    headDesText.setText("血糖");
                    break;
                case 3:
                    historyCheckRequest.setType(7);
                    headDesText.setText("腰围");
                    break;
                case 4:
                    historyCheckRequest.setType(1);
                    headDesText.setText("体重");
                    break;
                case 5:
                    historyCheckRequest.setType(6);
                    headDesText.setText("体温");
                    break;
                case 6:
                    historyCheckRequest.setType(2);
                    headDesText.setText("心电");
                    break;
                case 7:
                    historyCheckRequest.setType(3);
                    headDesText.setText("血氧");
                    break;
                default:
                    break;
            }
        }


        // Stored in the callback field; it runs after enqueue has returned, once the response
        // arrives.
        callback = new HTCallback<List<CommonHistroyReponse>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<CommonHistroyReponse>>> response) {
                List<CommonHistroyReponse> data = response.body().getData();
                ArrayList<CommonHistoryTransform> commonHistoryTransforms = new ArrayList<>();
                // Each record becomes a CommonHistoryTransform through the constructor overload
                // that fits the kind. Blood pressure takes time plus systolic and diastolic, most
                // kinds take time plus one value, and manual blood sugar takes time plus seven
                // readings from fasting to before sleep. Device readings use sugar with
                // sugarState, and oxygen instead of bloodOxygen.
                for (CommonHistroyReponse commonHistroyReponse : data) {
                    switch (fromWhere) {
                        case 0:
                            //血压
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getSystolicPressure(), commonHistroyReponse.getDiastolicPressure()));
                            break;
                        case 1:
                            //身高
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getHeight()));
                            break;
                        case 2:
                            //血糖
                            if (isMachine)
                                commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getSugar(), commonHistroyReponse.getSugarState()));
                            else
                                commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getFastingSugar(), commonHistroyReponse.getAfterBreakfastSugar(), commonHistroyReponse.getBeforeLunchSugar(), commonHistroyReponse.getAfterLunchSugar(), commonHistroyReponse.getBeforeDinnerSugar(), commonHistroyReponse.getAfterDinnerSugar(), commonHistroyReponse.getBeforeSleepSugar()));
                            break;
                        case 3:
                            //腰围
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getWaist()));
                            break;
                        case 4:
                            //体重
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getWeight()));
                            break;
                        case 5:
                            //体温
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getTemperature()));
                            break;
                        case 6:
                            //心电
                            commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getHeartRate()));
                            break;
                        case 7:
                            //血氧
                            if (isMachine)
                                commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getOxygen()));
                            else
                                commonHistoryTransforms.add(new CommonHistoryTransform(commonHistroyReponse.getTime(), commonHistroyReponse.getBloodOxygen()));
                            break;
                        default:
                            break;
                    }
                }

                // Blood sugar gets a device or manual adapter, each with its own header layout.
                // Each adapter is wrapped in HeaderAndFooterRecyclerViewAdapter and set before
                // RecyclerViewUtils.setHeaderView adds the header.
                if (isMachine) {
                    if (fromWhere == 2) {
                        //如果是血糖
                        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(new BloodSugerOtherAdapter(getActivity(), commonHistoryTransforms)));
                        RecyclerViewUtils.setHeaderView(recyclerView, View.inflate(getActivity(), R.layout.headview_history_info_blood_suger_other, null));
                    }
                } else {
                    if (fromWhere == 2) {
                        //如果是血糖
                        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(new BloodSugerAdapter(getActivity(), commonHistoryTransforms)));
                        RecyclerViewUtils.setHeaderView(recyclerView, View.inflate(getActivity(), R.layout.headview_history_info_blood_suger, null));
                    }

                }
                // Kept outside the isMachine block because blood pressure and kinds 1 and 3 to 7
                // use the same adapter for both sources; the generic kinds reuse headView labelled
                // in fetchHistory.
                if (fromWhere == 0) {
                    //如果是血压
                    recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(new BloodPressureAdapter(getActivity(), commonHistoryTransforms)));
                    RecyclerViewUtils.setHeaderView(recyclerView, View.inflate(getActivity(), R.layout.headview_history_info_blood_pressure, null));
                } else if (fromWhere == 1 || fromWhere == 3 || fromWhere == 4 || fromWhere == 5 || fromWhere == 6 || fromWhere == 7) {
                    recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(new CommonHistoryInfoAdapter(getActivity(), commonHistoryTransforms)));
                    RecyclerViewUtils.setHeaderView(recyclerView, headView);
                }

            }
        };
        // The call is stored in the field before enqueueing so onDestroyView can reach it while it
        // is still in flight.
        if (isMachine)
            call = HttpHelper.getInstance().getMachineHistoryList(historyCheckRequest);
        else
            call = HttpHelper.getInstance().getHistoryList(historyCheckRequest);
        call.enqueue(callback);
    }

    /**
     * Untyped reference to the callback of the most recent request.
     */
    HTCallback callback;
    /** The request of the current view, cancelled with it so its answer never reaches a detached fragment. */
    Call<BaseResponse<List<CommonHistroyReponse>>> call;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) call.cancel();
    }


}
