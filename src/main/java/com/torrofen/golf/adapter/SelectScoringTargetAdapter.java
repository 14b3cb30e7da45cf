/*
 * Lists joined players as colored round name buttons, each with a check box, so the user can pick
 * whom to score. The adapter keeps the selection itself in checkedUsers. convert reads it to
 * restore each box, and the check listener updates it before notifying OnSelectedClickListener. A
 * button's fill color comes from HoleData.getColorRes using the player's sort.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.JoinUsersBean;
import com.torrofen.golf.constant.HoleData;
import com.torrofen.golf.utils.DisplayUtils;
import com.library.base.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectScoringTargetAdapter extends BaseQuickAdapter<JoinUsersBean, BaseViewHolder> {

    private Context context;
    private OnSelectedClickListener onSelectedClickListener;
    /**
     * Selection lives here, not in the beans. contains and remove match by the bean's equals, and
     * this class never clears the list.
     */
    private List<JoinUsersBean> checkedUsers = new ArrayList<>();

    public SelectScoringTargetAdapter(Context context, @Nullable List<JoinUsersBean> data, OnSelectedClickListener onSelectedClickListener) {
        super(R.layout.adapter_item_select_scoring_target_layout, data);
        this.context = context;
        this.onSelectedClickListener = onSelectedClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinUsersBean item) {
        SuperButton nameSBtn = helper.getView(R.id.name_s_btn);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        String text = item.getName();
        if (item.isRegistered()){
            nameSBtn.setText(text);
        }else {
            // The text gains a line break and a two-character label. createSizedText then applies
            // size 10 to the span from length−3 to the end, which covers exactly those three
            // characters.
            text = text+"\n未注册";
            nameSBtn.setText(SpannableStringUtils.createSizedText(text, 10,text.length()-3,text.length()));
        }
        // Gives the button a 30 dp corner radius and a fill from the player's sort color;
        // setUseShape applies these shape settings.
        nameSBtn.setShapeCornersRadius(DisplayUtils.dpToPx(30.0F)).setShapeSolidColor(context.getResources().getColor(HoleData.getColorRes(item.getSort())))
                .setUseShape();
        // A recycled row shows this player's own check; the old listener is dropped first so that
        // restoring the check reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedUsers.contains(item));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedUsers.add(item);
                } else {
                    checkedUsers.remove(item);
                }
                // checkedUsers is updated before the callback, so a listener reading selection
                // state sees the new value. The position reported is the layout position at the
                // moment of the change.
                if (onSelectedClickListener != null){
                    onSelectedClickListener.onSelected(helper.getLayoutPosition(), isChecked);
                }
            }
        });
    }

    /**
     * Callback invoked with the row position and the new checked state each time the user toggles
     * a box.
     */
    public interface OnSelectedClickListener{
        /**
         * 选中
         * @param positon
         * @param isChecked true选中，false未选中
         */
        void onSelected(int positon, boolean isChecked);
    }
}
