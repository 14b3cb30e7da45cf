/*
 * Adapts a list of score holes to a horizontal auto-locating strip. Each row is a SpotCircleView
 * made in code, and the strip calls onViewSelected to restyle the centred hole and the others.
 * Taps go to the OnSpotClickListener with the row's position, which is also the index into the
 * hole list.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.view.text.AutoLocateHorizontalView;
import com.torrofen.golf.widget.SpotCircleView;

import java.util.List;

/**
 * The hole strip of spot scoring: one circle per hole with its name. The hole in the middle of
 * the strip is drawn larger in the accent style; tapping a hole reports its index.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    private Context mContext;
    private List<ScoreDetailsBean.ScoresBean> holes;
    private View view;
    private OnSpotClickListener listener;

    public AgeAdapter(Context context, List<ScoreDetailsBean.ScoresBean> holes) {
        mContext = context;
        this.holes = holes;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SpotCircleView circleView = new SpotCircleView(mContext);
        // Every circle starts in style 1 without the delete mark; onViewSelected then sets its
        // size and colours.
        circleView.setStyle(1, mContext).setDeleteVisible(false);
        // Keeps the latest circle for getItemView, which returns null until the first holder is
        // created.
        view = circleView;
        return new AgeViewHolder(circleView);
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, final int position) {
        holder.circleView.setName(holes.get(position).getHoleName());
        // position is captured at bind time, so a tap reports the index this row had when it was
        // last bound.
        holder.circleView.setClickListener(new SpotCircleView.CircleOnClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return holes.size();
    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onViewSelected(boolean selected, int pos, RecyclerView.ViewHolder holder, int itemWidth) {
        SpotCircleView circleView = ((AgeViewHolder) holder).circleView;
        if (selected) {
            circleView.expand().setAccentStyle();
        } else {
            // Unselected circles go back to size 60 with the white style, which undoes an earlier
            // expand().
            circleView.setSize(60).setWhiteStyle();
        }
    }

    static class AgeViewHolder extends RecyclerView.ViewHolder {
        SpotCircleView circleView;

        AgeViewHolder(SpotCircleView v) {
            super(v);
            circleView = v;
        }
    }

    public void setOnSpotClickListener(OnSpotClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpotClickListener {
        void setOnItemClickListener(int position);
    }
}
