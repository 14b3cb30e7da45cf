/*
 * Shows history entries of three fields each in a RecyclerView. onCreateViewHolder inflates
 * item_blood_pressure, and onBindViewHolder copies the first, second and third fields of the entry
 * at that position into the left, middle and right text views. The adapter keeps the caller's list
 * itself rather than a copy, so after changing it the caller must notify the adapter before the
 * rows update.
 */
package jkb.healthhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jkb.healthhouse.R;
import jkb.healthhouse.bean.CommonHistoryTransform;

public class BloodPressureAdapter extends RecyclerView.Adapter<BloodPressureAdapter.VH> {
    private final Context context;
    private final List<CommonHistoryTransform> historyList;

    public BloodPressureAdapter(Context context, List<CommonHistoryTransform> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is only reached for positions inside a non-null
        // list.
        return historyList == null ? 0 : historyList.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no root, so parent and viewType go unused and every row shares
        // one layout.
        return new VH(View.inflate(context, R.layout.item_blood_pressure, null));
    }

    public void bindItem(VH holder, final int position) {
        holder.leftText.setText(historyList.get(position).getFirst());
        holder.midText.setText(historyList.get(position).getSecond());
        holder.rightText.setText(historyList.get(position).getThird());
    }

    public class VH extends RecyclerView.ViewHolder {
        private final TextView leftText;
        private final TextView midText;
        private final TextView rightText;

        public VH(View itemView) {
            super(itemView);
            leftText = itemView.findViewById(R.id.tv_left);
            midText = itemView.findViewById(R.id.tv_mid);
            rightText = itemView.findViewById(R.id.tv_right);
        }
    }
}
