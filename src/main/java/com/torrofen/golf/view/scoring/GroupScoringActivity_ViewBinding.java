/*
 * Binds GroupScoringActivity's annotated fields to its views and routes clicks on three of those
 * views to onViewClicked, following the ButterKnife binding pattern. The constructor looks up each
 * view by id and stores it in the activity. It also keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears everything and can run only once.
 */
package com.torrofen.golf.view.scoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class GroupScoringActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    private GroupScoringActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View layoutGroupInfoView;

    private View superbuttonScoringView;

    private View superbuttonViewScoreView;

    @UiThread
    public GroupScoringActivity_ViewBinding(GroupScoringActivity target) {
        // Looks up ids in the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupScoringActivity_ViewBinding(final GroupScoringActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // for the error message.
        target.txtGameMonth = Utils.findRequiredViewAsType(source, R.id.txt_game_month, "field 'txtGameMonth'", TextView.class);
        target.txtAllGroup = Utils.findRequiredViewAsType(source, R.id.txt_all_group, "field 'txtAllGroup'", TextView.class);
        target.txtBlockSortNumber = Utils.findRequiredViewAsType(source, R.id.txt_block_sort_number, "field 'txtBlockSortNumber'", TextView.class);
        target.mAllGroup = Utils.findRequiredViewAsType(source, R.id.layout_all_group, "field 'mAllGroup'", LinearLayout.class);
        // Found and cast in separate steps because this one view both fills a field and receives
        // the click listener.
        View layoutGroupInfoView = Utils.findRequiredView(source, R.id.layout_group_info, "field 'layoutGroupInfo' and method 'onViewClicked'");
        target.layoutGroupInfo = Utils.castView(layoutGroupInfoView, R.id.layout_group_info, "field 'layoutGroupInfo'", RelativeLayout.class);
        this.layoutGroupInfoView = layoutGroupInfoView;
        // ButterKnife's debouncing listener ignores further clicks until the pending one is
        // handled, so a quick double tap calls onViewClicked once.
        layoutGroupInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View superbuttonScoringView = Utils.findRequiredView(source, R.id.superbutton_scoring, "field 'superbuttonScoring' and method 'onViewClicked'");
        target.superbuttonScoring = Utils.castView(superbuttonScoringView, R.id.superbutton_scoring, "field 'superbuttonScoring'", SuperButton.class);
        this.superbuttonScoringView = superbuttonScoringView;
        superbuttonScoringView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View superbuttonViewScoreView = Utils.findRequiredView(source, R.id.superbutton_view_score, "field 'superbuttonViewScore' and method 'onViewClicked'");
        target.superbuttonViewScore = Utils.castView(superbuttonViewScoreView, R.id.superbutton_view_score, "field 'superbuttonViewScore'", SuperButton.class);
        this.superbuttonViewScoreView = superbuttonViewScoreView;
        superbuttonViewScoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupScoringActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding the view tree after unbind.
        target.txtGameMonth = null;
        target.txtAllGroup = null;
        target.txtBlockSortNumber = null;
        target.mAllGroup = null;
        target.layoutGroupInfo = null;
        target.superbuttonScoring = null;
        target.superbuttonViewScore = null;


        // Each listener is removed before the stored reference is dropped, so the views no longer
        // call back into the activity.
        this.layoutGroupInfoView.setOnClickListener(null);
        this.layoutGroupInfoView = null;
        this.superbuttonScoringView.setOnClickListener(null);
        this.superbuttonScoringView = null;
        this.superbuttonViewScoreView.setOnClickListener(null);
        this.superbuttonViewScoreView = null;
    }
}
