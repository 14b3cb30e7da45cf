/*
 * Wraps the caller's adapter in WrapperAdapter, which adds a blank row at each end, so every
 * wrapper position equals item position + 1. locate sets each item's width to the strip width
 * divided by itemCount, and each blank end takes half the remaining width so that the first and
 * last items can be centred. When scrolling stops, the nearest item is nudged to the exact centre
 * and then recorded as selectPos, and the listener is told.
 */
package com.torrofen.golf.view.text;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontal strip that shows itemCount items at a time and keeps the selected one in the
 * middle. Scrolling stops on the item nearest the middle, and that item becomes the selected
 * one. The adapter must implement {@link IAutoLocateHorizontalView}: it is told which item is
 * selected each time an item is bound.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    private int itemCount = 7;
    /**
     * A position in the caller's adapter, not in the wrapper; it starts at 0.
     */
    private int selectPos;
    /**
     * Stays 0 until locate runs; while it is 0, moveToPosition only records its target and the
     * idle snap is skipped.
     */
    private int itemWidth;
    private Adapter adapter;
    private WrapperAdapter wrapAdapter;
    private OnSelectedPositionChangedListener listener;

    /**
     * Only notifyDataSetChanged on the inner adapter is forwarded here, because the item-range
     * callbacks keep their empty defaults. It also clamps selectPos; for example, shrinking from
     * 10 items to 4 with selectPos 8 moves it to 3, and an empty adapter gives 0.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (selectPos >= adapter.getItemCount()) {
                selectPos = Math.max(adapter.getItemCount() - 1, 0);
            }
            wrapAdapter.notifyDataSetChanged();
            notifySelected();
        }
    };

    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How many items are visible at once.
     */
    public void setItemCount(int itemCount) {
        // Only locate reads this, so a new count takes effect at the next size change or
        // setAdapter.
        this.itemCount = itemCount;
    }

    /**
     * The item selected when the adapter is first shown.
     */
    public void setInitPos(int initPos) {
        this.selectPos = initPos;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        wrapAdapter = new WrapperAdapter();
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        // Before the first layout the width is 0 and onSizeChanged will call locate; once laid
        // out, locate is posted so that it runs after this adapter swap.
        if (getWidth() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    locate();
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (adapter != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    locate();
                }
            });
        }
    }

    /**
     * Sizes the items to the strip's width and puts the selected item in the middle.
     */
    private void locate() {
        // Only a LinearLayoutManager can scroll to an offset, so another layout manager or a zero
        // width leaves the strip as it is.
        if (getWidth() <= 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // For example, width 1050 and itemCount 7 give itemWidth 150, and the scroll below puts
        // wrapper row selectPos + 1 at left 450, spanning the centre 525.
        itemWidth = getWidth() / itemCount;
        wrapAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(selectPos + 1, (getWidth() - itemWidth) / 2);
        notifySelected();
    }

    /**
     * Scrolls so that the item at position comes to the middle; the listener hears of it once the
     * strip stops.
     */
    public void moveToPosition(int position) {
        if (adapter == null || position == selectPos) {
            return;
        }
        // No scroll is possible before the items are sized, so the target is stored and locate
        // centres it later.
        if (itemWidth == 0) {
            selectPos = position;
            return;
        }
        // For example, moving from 2 to 5 at 150px scrolls 450px right; the idle handler then
        // snaps to the item and selects it.
        smoothScrollBy((position - selectPos) * itemWidth, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || adapter == null || itemWidth == 0) {
            return;
        }
        View center = findCenterItem();
        if (center == null) {
            return;
        }
        int distance = (center.getLeft() + center.getRight()) / 2 - getWidth() / 2;
        if (distance != 0) {
            // Settle on the nearest item; this method runs again when that scroll ends.
            smoothScrollBy(distance, 0);
            return;
        }
        // Subtracting one turns the wrapper position back into the caller's item position.
        final int position = getChildAdapterPosition(center) - 1;
        if (position != selectPos && position >= 0) {
            final int oldPos = selectPos;
            selectPos = position;
            // Posted so the adapter is not notified from inside RecyclerView's scroll callback.
            post(new Runnable() {
                @Override
                public void run() {
                    wrapAdapter.notifyItemChanged(oldPos + 1);
                    wrapAdapter.notifyItemChanged(position + 1);
                    notifySelected();
                }
            });
        }
    }

    private View findCenterItem() {
        int middle = getWidth() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            // The first and last rows are the blank ends, never an item.
            if (position <= 0 || position >= wrapAdapter.getItemCount() - 1) {
                continue;
            }
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - middle);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void notifySelected() {
        // Skipped for an empty adapter, where selectPos 0 names no item.
        if (listener != null && adapter.getItemCount() > 0) {
            listener.selectedPositionChanged(selectPos);
        }
    }

    /**
     * Puts a blank half-strip before the first and after the last item, so that both can reach
     * the middle.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * The inner adapter must not use this view type, or its rows would be built as blanks.
         */
        private static final int TYPE_END = Integer.MIN_VALUE;

        @Override
        public int getItemViewType(int position) {
            if (position == 0 || position == getItemCount() - 1) {
                return TYPE_END;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_END) {
                View view = new View(getContext());
                // Half the leftover width: for example, (1050 - 150) / 2 = 450, which lets the
                // first item sit exactly in the centre.
                view.setLayoutParams(new LayoutParams((getWidth() - itemWidth) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                return new ViewHolder(view) {
                };
            }
            ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0 || position == getItemCount() - 1) {
                // The width is reset on every bind, because itemWidth and the strip width can
                // change after the row was created.
                holder.itemView.getLayoutParams().width = (getWidth() - itemWidth) / 2;
                return;
            }
            holder.itemView.getLayoutParams().width = itemWidth;
            // The inner adapter binds first, then onViewSelected gets the same holder to restyle
            // it; the cast throws unless the adapter implements IAutoLocateHorizontalView.
            adapter.onBindViewHolder(holder, position - 1);
            ((IAutoLocateHorizontalView) adapter).onViewSelected(position - 1 == selectPos, position - 1, holder, itemWidth);
        }

        @Override
        public int getItemCount() {
            // Two extra rows, so an empty inner adapter still has both blank ends.
            return adapter.getItemCount() + 2;
        }
    }

    /**
     * To be implemented by the strip's adapter.
     */
    public interface IAutoLocateHorizontalView {
        /**
         * The row view created last.
         */
        View getItemView();

        /**
         * Called on each bind: selected tells whether the item at pos is the one in the middle.
         */
        void onViewSelected(boolean selected, int pos, ViewHolder holder, int itemWidth);
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }
}
