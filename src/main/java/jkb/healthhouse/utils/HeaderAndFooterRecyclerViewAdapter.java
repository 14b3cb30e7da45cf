/*
 * Places header views before the inner adapter's rows by offsetting every position by the header
 * count. The offset applies both when the list asks for types and bindings and when the inner
 * adapter reports changes through the registered observer. Header view types count up from
 * Integer.MIN_VALUE, so inner view types must stay outside that small range.
 */
package jkb.healthhouse.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter so that header views come above its rows. Changes of the wrapped adapter
 * are passed on, shifted by the header count. No list of this module adds footer views.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;

    private RecyclerView.Adapter innerAdapter;
    private List<View> headerViews = new ArrayList<>();

    /**
     * Inner positions are shifted by headerViews.size() before being passed on; with one header,
     * an insert at inner position 0 is reported at 1. Moves fall back to a full refresh.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Registered here so that inner changes reach the wrapper from the start.
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // A full refresh, because every inner row shifts by one.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        headerViews.remove(header);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Each header gets its own type, MIN_VALUE plus its index, so a holder made for one
            // header is never reused for another.
            return TYPE_HEADER_VIEW + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the offset: type MIN_VALUE + 1 maps back to the second header.
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + headerViews.size()) {
            return new ViewHolder(detach(headerViews.get(viewType - TYPE_HEADER_VIEW)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding; their view is already complete.
        if (position >= headerViews.size()) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    /**
     * A header kept by the caller may still sit in the list it was shown in before.
     */
    private View detach(View view) {
        // RecyclerView refuses a child that already has a parent, so the header is first removed
        // from wherever it was shown.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
