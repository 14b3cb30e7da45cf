// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one row layout per item, bound in {@link #convert}.
 * Rows are laid out as: header (all header views in one vertical LinearLayout), the data rows,
 * then the load-more footer. With no data and an empty view set, the empty view takes the place
 * of the rows (below the header when {@link #setHeaderAndEmpty(boolean)} is on).
 * <p>
 * Load-more: once a listener is set the footer row is shown under non-empty data; binding it
 * while idle asks the listener for the next page. {@link #loadMoreComplete()} makes it idle
 * again, {@link #loadMoreEnd()} shows "no more" and stops asking, {@link #loadMoreFail()} shows
 * the failure and asks again when tapped, and
 * {@link #setEnableLoadMore(boolean)} shows or hides it.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    static final int HEADER_VIEW = 0x00000111;
    static final int LOADING_VIEW = 0x00000222;
    static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadStatus = LOAD_IDLE;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the list (the given instance is kept), makes load-more idle again and redraws. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadStatus = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    // ---- header / empty view ----

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            Context context = header.getContext();
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            width = lp.width;
            height = lp.height;
        }
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The container of the empty view (null until one is set). */
    public View getEmptyView() {
        return emptyLayout;
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    // ---- expandable items ----

    /** Lists the children of every expandable item right after it (recursively), then redraws. */
    public void expandAll() {
        for (int i = data.size() - 1; i >= 0; i--) {
            expandAt(i);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int position) {
        T item = data.get(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        data.addAll(position + 1, subItems);
        int added = subItems.size();
        // children that are expandable themselves are opened too, last first so indexes hold
        for (int i = position + subItems.size(); i > position; i--) {
            added += expandAt(i);
        }
        return added;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
        this.loadStatus = LOAD_IDLE;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + data.size();
    }

    /** The page asked for has arrived: the footer goes idle and will ask again when shown. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = LOAD_IDLE;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is nothing more to load: the footer says so and asks no more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = LOAD_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page asked for did not come: the footer says so and asks again when tapped. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = LOAD_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            loadStatus = LOAD_IDLE;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void disableLoadMoreIfNotFullPage() {
        // If no RecyclerView is known, this only turns load-more off. The library throws and asks
        // for a RecyclerView to be bound first.
        disableLoadMoreIfNotFullPage(recyclerView);
    }

    /**
     * Turns load-more off, then, once the list has been laid out, back on only if the rows do not
     * all fit on the screen (so a short first page does not ask for a second one by itself).
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        setEnableLoadMore(false);
        // Only a LinearLayoutManager (including grid) turns load-more back on here. The library
        // also checks a StaggeredGridLayoutManager, but in this stub load-more stays off for one.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (manager.getChildCount() == 0) {
                    return;
                }
                int first = manager.findFirstCompletelyVisibleItemPosition();
                int last = manager.findLastCompletelyVisibleItemPosition();
                if (first > 0 || last < getItemCount() - 1) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private void bindLoadMoreView(final K holder) {
        TextView textView = (TextView) holder.itemView;
        textView.setOnClickListener(null);
        if (loadStatus == LOAD_FAIL) {
            textView.setText("加载失败，点击重试");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadStatus = LOAD_IDLE;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            });
            return;
        }
        if (loadStatus == LOAD_END) {
            textView.setText("没有更多数据了");
            return;
        }
        textView.setText("正在加载中...");
        if (loadStatus != LOAD_IDLE) {
            return;
        }
        loadStatus = LOAD_LOADING;
        // asked after this layout pass, since the listener changes the list
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return headerAndEmpty ? 1 + getHeaderLayoutCount() : 1;
        }
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (isEmptyShown()) {
            return headerAndEmpty && headerCount == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /** The view type of the data row at this data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = (K) new BaseViewHolder(detach(headerLayout));
                break;
            case EMPTY_VIEW:
                holder = (K) new BaseViewHolder(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                // The footer here is a plain TextView with fixed texts. The library builds it from
                // a LoadMoreView layout that includes a progress indicator.
                holder = (K) new BaseViewHolder(createLoadMoreView(mContext));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    /** Inflates the row layout for a data row of this view type. */
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The holder is always a plain BaseViewHolder cast to K, so an adapter whose K is a
        // subclass fails here when the holder is used. The library creates an instance of the K
        // class itself.
        return (K) new BaseViewHolder(inflate(parent, layoutResId));
    }

    View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, data.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
