/*
 * Lists history records with a name, a type label and a time, striping the rows by position.
 * addRecords appends to a list the adapter creates itself, so records build up across calls.
 * getView reuses rows through a holder kept in each row's tag.
 */
package jkb.healthhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jkb.healthhouse.R;
import jkb.healthhouse.bean.HistoryRecord;

public class HistoryRecordAdapter extends BaseAdapter {


    private Context context;
    /**
     * The list starts empty and is only appended to within this class, so the adapter starts with
     * zero rows instead of failing.
     */
    List<HistoryRecord> records = new ArrayList<>();

    public HistoryRecordAdapter(Context context) {
        this.context = context;
    }

    public void addRecords(List<HistoryRecord> records) {
        // This appends rather than replaces, so passing the same batch twice shows its rows twice.
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the record's own id, unlike getItem, which returns the position.
        return records.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_history_record, null);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            viewHolder.rowView = convertView.findViewById(R.id.rl_content);
            convertView.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) convertView.getTag();
        HistoryRecord record = records.get(position);
        viewHolder.nameText.setText(record.getName());
        // A type other than 1, 2 or 3 leaves the label empty.
        String typeName = "";
        switch (record.getType()) {
            case 1: //健康屋
                typeName = "健康屋";
                break;
            case 2: //体检中心
                typeName = "体检中心";
                break;
            case 3: //合作药房
                typeName = "合作药房";
                break;
        }
        // Odd positions get the background colour and even ones white, so rows 0 and 2 are white
        // and rows 1 and 3 tinted. Both branches set the background, because the rows are
        // recycled.
        if (!isEvenPosition(position))
            viewHolder.rowView.setBackgroundResource(R.color.background);
        else
            viewHolder.rowView.setBackgroundResource(R.color.base_white);
        viewHolder.typeText.setText(typeName);
        viewHolder.timeText.setText(record.getTime());
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private TextView typeText;
        private TextView timeText;
        private View rowView;

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Zero counts as even, so the first row is always drawn white.
     */
    public boolean isEvenPosition(int position) {
        return position % 2 == 0;
    }
}
