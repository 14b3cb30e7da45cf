/*
 * Binds the scoring-target activity's views. It looks up the recycler view and the start button
 * under a root view, routes button clicks to onViewClicked through a debouncing listener, and
 * unbind drops these references.
 */
package com.torrofen.golf.view.scoring.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class SelectScoringTargetActivity_ViewBinding implements Unbinder {
    private SelectScoringTargetActivity target;

    private View startScoringBtn;

    @UiThread
    public SelectScoringTargetActivity_ViewBinding(SelectScoringTargetActivity target) {
        // With no root given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectScoringTargetActivity_ViewBinding(final SelectScoringTargetActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent, so a layout without these views fails at
        // binding time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.start_scoring_btn, "method 'onViewClicked'");
        startScoringBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectScoringTargetActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The listener is removed before the button reference is dropped, so the button no longer
        // refers to the activity.
        startScoringBtn.setOnClickListener(null);
        startScoringBtn = null;
    }
}
