/*
 * Shows history entries as two-column rows: each bind writes the first field into tv_data and the
 * second into tv_num of item_commom_histroy_info. The list passed to the constructor is kept as
 * is, so the caller owns it and must notify the adapter after changing it.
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

public class CommonHistoryInfoAdapter extends RecyclerView.Adapter<CommonHistoryInfoAdapter.VH> {
    private final Context context;
    private final List<CommonHistoryTransform> historyList;

    public CommonHistoryInfoAdapter(Context context, List<CommonHistoryTransform> historyList) {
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
        // A null list counts as empty, so bindItem is never reached with a null list.
        return historyList == null ? 0 : historyList.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no root, so parent and viewType go unused and every row uses
        // the same layout.
        return new VH(View.inflate(context, R.layout.item_commom_histroy_info, null));
    }

    public void bindItem(VH holder, final int position) {
        holder.dataText.setText(historyList.get(position).getFirst());
        holder.numText.setText(historyList.get(position).getSecond());
    }

    public class VH extends RecyclerView.ViewHolder {
        private final TextView dataText;
        private final TextView numText;

        public VH(View itemView) {
            super(itemView);
            dataText = itemView.findViewById(R.id.tv_data);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }
}
