/*
 * Shows sugar history entries with eight text columns per row. onCreateViewHolder inflates
 * item_blood_suger, and onBindViewHolder copies the first through eighth fields of the entry at
 * the bound position into tv_1 through tv_8 in that order. The adapter holds the caller's
 * ArrayList itself, so edits to it appear only after the caller notifies the adapter.
 */
package jkb.healthhouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jkb.healthhouse.R;
import jkb.healthhouse.bean.CommonHistoryTransform;

public class BloodSugerAdapter extends RecyclerView.Adapter<BloodSugerAdapter.VH> {

    private final Context context;
    private final ArrayList<CommonHistoryTransform> historyList;

    public BloodSugerAdapter(Context context, ArrayList<CommonHistoryTransform> historyList) {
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
        // A null list yields zero rows, so bindItem never runs against a null list.
        return historyList == null ? 0 : historyList.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no root, so parent and viewType go unused and all rows share
        // one layout.
        return new VH(View.inflate(context, R.layout.item_blood_suger, null));
    }

    public void bindItem(VH holder, final int position) {
        // Every column is written on each bind, so a recycled holder carries no text over from the
        // row it showed before.
        holder.firstText.setText(historyList.get(position).getFirst());
        holder.secondText.setText(historyList.get(position).getSecond());
        holder.thirdText.setText(historyList.get(position).getThird());
        holder.fourthText.setText(historyList.get(position).getFourth());
        holder.fifthText.setText(historyList.get(position).getFifth());
        holder.sixthText.setText(historyList.get(position).getSixth());
        holder.seventhText.setText(historyList.get(position).getSeventh());
        holder.eighthText.setText(historyList.get(position).getEighth());

    }


    /**
     * The eight text views are looked up once, when the row is inflated, so binding does no view
     * lookups.
     */
    public class VH extends RecyclerView.ViewHolder {
        private final TextView firstText;
        private final TextView secondText;
        private final TextView thirdText;
        private final TextView fourthText;
        private final TextView fifthText;
        private final TextView sixthText;
        private final TextView seventhText;
        private final TextView eighthText;

        public VH(View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.tv_1);
            secondText = itemView.findViewById(R.id.tv_2);
            thirdText = itemView.findViewById(R.id.tv_3);
            fourthText = itemView.findViewById(R.id.tv_4);
            fifthText = itemView.findViewById(R.id.tv_5);
            sixthText = itemView.findViewById(R.id.tv_6);
            seventhText = itemView.findViewById(R.id.tv_7);
            eighthText = itemView.findViewById(R.id.tv_8);
        }
    }
}
