// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.IExpandable).
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item holding child rows that the adapter lists right after it once it is expanded
 * ({@code BaseQuickAdapter.expandAll()}).
 */
public interface IExpandable<T> {
    /**
     * Unlike the library's IExpandable, this one asks for no getLevel(), so items here carry no
     * nesting level.
     */
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
