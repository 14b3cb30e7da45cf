/*
 * Shows sugar entries in a four-column layout where the reading lands in one of three columns.
 * onBindViewHolder puts the first field in tv_1 and clears tv_2 to tv_4. It then reads the third
 * field as a column number and writes the second field into that column. The list is the caller's
 * own ArrayList, read at bind time.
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

public class BloodSugerOtherAdapter extends RecyclerView.Adapter<BloodSugerOtherAdapter.VH> {

    private final Context context;
    private final ArrayList<CommonHistoryTransform> historyList;

    public BloodSugerOtherAdapter(Context context, ArrayList<CommonHistoryTransform> historyList) {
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
        // A null list yields zero rows, so the bind code never touches a null list.
        return historyList == null ? 0 : historyList.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no root, so parent and viewType go unused.
        return new VH(View.inflate(context, R.layout.item_blood_suger_other, null));
    }

    public void bindItem(VH holder, final int position) {
        holder.firstText.setText(historyList.get(position).getFirst());
        // recycled rows must not keep a value from another column
        holder.secondText.setText("");
        holder.thirdText.setText("");
        holder.fourthText.setText("");
        // the third field selects which column shows the value
        switch (Integer.parseInt(historyList.get(position).getThird())) {
            case 1:
                holder.secondText.setText(historyList.get(position).getSecond());
                break;
            case 2:
                holder.thirdText.setText(historyList.get(position).getSecond());
                break;
            case 3:
                holder.fourthText.setText(historyList.get(position).getSecond());
                break;
        }

    }


    /**
     * The four text views are looked up once per inflated row and reused on every later bind.
     */
    public class VH extends RecyclerView.ViewHolder {
        private final TextView firstText;
        private final TextView secondText;
        private final TextView thirdText;
        private final TextView fourthText;

        public VH(View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.tv_1);
            secondText = itemView.findViewById(R.id.tv_2);
            thirdText = itemView.findViewById(R.id.tv_3);
            fourthText = itemView.findViewById(R.id.tv_4);
        }
    }
}
