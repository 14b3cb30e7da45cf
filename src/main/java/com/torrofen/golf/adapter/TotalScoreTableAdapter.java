/*
 * Draws the total score table, where each row holds a name and a horizontally scrolling strip of
 * score cells, one cell per entry of the item's scores. convert rebuilds the strip on every bind
 * and colors each cell from its type, score and par. It also links the row's scroll view to the
 * header scroll view so the columns move with the header. tableRowLayouts caches row strips by
 * view hash code and so also records which rows already follow the header.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.TotalScoreBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.widget.scrollview.ObserverHScrollView;

import java.util.List;

public class TotalScoreTableAdapter extends BaseQuickAdapter<TotalScoreBean, BaseViewHolder> {

    private Context context;
    /**
     * Keyed by the hash code of each row's table_row_ll view. An entry means that view has been
     * bound and its scroll view registered with the header.
     */
    private SparseArray<LinearLayout> tableRowLayouts;
    private ObserverHScrollView tableHeadScrollView;

    public TotalScoreTableAdapter(Context context, @Nullable List<TotalScoreBean> data, ObserverHScrollView tableHeadScrollView) {
        super(R.layout.adapter_item_table_layout, data);
        this.context = context;
        this.tableHeadScrollView = tableHeadScrollView;
        tableRowLayouts = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalScoreBean item) {

        helper.setText(R.id.table_name_tv, item.getName());
        //获取行ll
        LinearLayout row_ll = tableRowLayouts.get(helper.getView(R.id.table_row_ll).hashCode());
        // On a first bind the cache has no entry, so the strip is taken from the holder.
        if(row_ll == null) {
            row_ll = helper.getView(R.id.table_row_ll);
        }
        //清除行子view
        row_ll.removeAllViews();

        /**设置表头与行的横向滚动同步**/
        ObserverHScrollView rowScrollView = helper.getView(R.id.h_scroll_view);
        // The head scroll view may be null, and then rows do not follow the header's horizontal
        // scroll. A row view gets its listener on its first bind only (it is not yet cached), so
        // rebinding a recycled row adds no second one.
        if(tableHeadScrollView!=null && tableRowLayouts.get(row_ll.hashCode()) == null){
            //监听表头scrollView
            tableHeadScrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(rowScrollView));
        }

        //更新列数据
        for(int j = 0; j < item.getScores().size(); ++j) {
            // Each cell is inflated fresh and added at index j with a fixed 45 × 50 dp size, so
            // the strip's width grows with the number of scores.
            View child = View.inflate(context, R.layout.table_item_text,null);
            //根据id获取
            TextView itemTV = (TextView) child.findViewById(R.id.count_tv);
            //重新设置每个item大小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(45.0F), DisplayUtils.dpToPx(50.0F));

            int score = item.getScores().get(j).getScore();
            int par = item.getScores().get(j).getPar();
            // A non-zero type draws the plain cell whatever the score. Otherwise, with par 4,
            // score 0 is muted, 3 gets the red-stroke circle, 4 gets color_212629 and 5 gets
            // color_5EBF57.
            if (item.getScores().get(j).getType() != 0){
                setColor(itemTV,R.color.color_FFFFFF,R.color.color_2E3033);
            } else if (score == 0){
                setColor(itemTV,R.color.color_FFFFFF,R.color.color_6E7279);
            } else if (score>0 && score < par){
                setColor(itemTV,R.drawable.shape_circle_red_stroke_bg,R.color.color_E54D46);
            } else if (score == par){
                setColor(itemTV,R.color.color_FFFFFF,R.color.color_212629);
            } else if (score > par){
                setColor(itemTV,R.color.color_FFFFFF,R.color.color_5EBF57);
            }
            itemTV.setText(score+"");
            //添加一个child
            row_ll.addView(child,j,layoutParams);
        }
        //缓存控件
        tableRowLayouts.put(helper.getView(R.id.table_row_ll).hashCode(), row_ll);

    }

    /**
     * The background id may be a color or a drawable; the text color id is resolved through the
     * stored context.
     */
    private void setColor(TextView view, int bg, int color){
        view.setBackgroundResource(bg);
        view.setTextColor(context.getResources().getColor(color));
    }

    /**
     * 滚动监听类
     */
    private class OnScrollChangedListenerImp implements ObserverHScrollView.OnScrollChangedListener{
        /**
         * The row scroll view that follows the header; the header holds one such listener per row
         * view.
         */
        private ObserverHScrollView scrollViewArg;

        public OnScrollChangedListenerImp(ObserverHScrollView scrollViewar) {
            scrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The header's new horizontal and vertical offsets are applied to the row, so each row
            // strip scrolls to the header's position.
            scrollViewArg.smoothScrollTo(l,  t);
        }
    }
}
