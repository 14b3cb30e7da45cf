/*
 * Shows device report records as rows with a name, a time and a pie chart of the score. Each bind
 * first applies the chart settings in configureChart. It then builds the two-slice data and the
 * coloured centre text in setChartData, and attaches a click listener that opens
 * ChinaDeviceReportDetailsActivity for that record. setRecords swaps in a new list and rebinds
 * every row.
 */
package jkb.healthhouse.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import jkb.healthhouse.R;
import jkb.healthhouse.activity.ChinaDeviceReportDetailsActivity;
import jkb.healthhouse.bean.ChinaDeviceRecord;

public class ChinaDeviceAdapter extends RecyclerView.Adapter<ChinaDeviceAdapter.VH> {
    private final Context context;

    /**
     * Unlike context, this field is not final, because setRecords replaces it; a null list is
     * allowed and shows no rows.
     */
    private List<ChinaDeviceRecord> records;

    public ChinaDeviceAdapter(Context context, ArrayList<ChinaDeviceRecord> records) {
        this.context = context;
        this.records = records;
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
        return records == null ? 0 : records.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        return new VH(View.inflate(context, R.layout.item_china_device, null));
    }

    /**
     * The settings are applied again on every bind, because a recycled holder may carry a chart
     * last used by another row.
     */
    public void bindItem(VH holder, final int position) {
        configureChart(holder.pieChart);
        setChartData(holder.pieChart, records.get(position));
        holder.nameText.setText(records.get(position).getName());
        holder.timeText.setText(records.get(position).getTime());

        // Each bind sets a new listener, which replaces the old one. position is final so the
        // anonymous class can capture it, and the record is fetched from the records field when
        // the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChinaDeviceReportDetailsActivity.class);
                // The report's rid travels under the key chinaDeviceReportRid, and the details
                // activity must read it with that same key.
                intent.putExtra("chinaDeviceReportRid", records.get(position).getReportRid());
                context.startActivity(intent);
            }
        });

    }

    private void setChartData(PieChart chart, ChinaDeviceRecord data) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        // The score is scaled by ten to fill a 100-unit pie. A score of 7.5 gives slices of 75 and
        // 25, with the score slice drawn first.
        entries.add(new PieEntry(data.getScore() * 10));
        entries.add(new PieEntry(100 - data.getScore() * 10));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#95dde1"));
        colors.add(Color.parseColor("#00b1bc"));
        // Colours are applied to slices in entry order, so the score slice gets the lighter shade
        // and the remainder the darker one.
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        // A value text size of zero keeps the slice labels from showing, so the score is visible
        // only as the centre text.
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.BLACK);
        chart.setData(pieData);
        // The colour spans follow the number's length. For "70分" the digits are 0–2 and 分 is 2–3;
        // for "8分" 0–1 and 1–2.
        String score = Math.round(data.getScore() * 10) + "";
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(score + "分");
        ssBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5dc8df")), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), score.length(), score.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        chart.setCenterText(ssBuilder);
        // Clears any highlight left over from an earlier bind, and invalidate then redraws the
        // chart with the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    private void configureChart(PieChart mChart) {
        mChart.setUsePercentValues(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        // Rotation and per-tap highlighting are both switched off, so the chart only displays and
        // does not respond to touches.
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(255);
        mChart.setRotationAngle(15);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
    }


    public class VH extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final PieChart pieChart;
        private final TextView timeText;

        public VH(View itemView) {
            super(itemView);
            pieChart = itemView.findViewById(R.id.pie_chart);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Stores the given list by reference without copying it, and notifyDataSetChanged rebinds all
     * rows from it.
     */
    public void setRecords(List<ChinaDeviceRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }
}
