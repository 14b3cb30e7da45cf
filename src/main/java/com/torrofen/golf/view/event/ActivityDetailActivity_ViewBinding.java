/*
 * Connects ActivityDetailActivity's banner image, name text and bottom card to its fields. It also
 * hooks nine clickable views to the one onViewClicked method, which chooses its branch by view id.
 * Each clickable view is kept in its own field so unbind can remove its listener. Lookups run in
 * the constructor, against the decor view or a supplied root, and fail at once when an id is
 * missing. unbind clears everything once and throws if called again.
 */
package com.torrofen.golf.view.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
    private ActivityDetailActivity target;

    /**
     * One field per click target; these fields exist only so unbind can reach the same views
     * again.
     */
    private View gameInfoView;
    private View eagleRankingsView;
    /**
     * Holds the score-entry view, whose click leads to loadGroupDetail.
     */
    private View smallGroupView;
    private View totalRankingsView;
    private View netRankingsView;
    private View birdsRankingsView;
    private View parRankingsView;
    /**
     * Holds the layout's back image, whose click finishes the activity.
     */
    private View backView;
    private View albatrossView;

    @UiThread
    public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
        // The decor view is the lookup root, so this constructor only works after setContentView
        // has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
        this.target = target;

        View view;
        // A typed lookup throws if the view exists but has another class, and the field name
        // appears in the message.
        target.mActivityDetail = Utils.findRequiredViewAsType(source, R.id.activity_detail, "field 'mActivityDetail'", ImageView.class);
        target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'mActivityName'", TextView.class);
        target.gvBottom = Utils.findRequiredViewAsType(source, R.id.gv_btn_bottom, "field 'gvBottom'", CardView.class);
        view = Utils.findRequiredView(source, R.id.activity_game_info, "method 'onViewClicked'");
        gameInfoView = view;
        // Each view gets its own DebouncingOnClickListener, but all of them forward to the same
        // handler; the clicked view's id selects the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Adding a tile takes four changes: a new field, a lookup-and-listener block here, a
        // matching clear in unbind, and a case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.activity_eagle_number_rankings, "method 'onViewClicked'");
        eagleRankingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_sign_up_activity_small_group, "method 'onViewClicked'");
        smallGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_total_rankings, "method 'onViewClicked'");
        totalRankingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_net_rankings, "method 'onViewClicked'");
        netRankingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_birds_number_rankings, "method 'onViewClicked'");
        birdsRankingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_par_number_rankings, "method 'onViewClicked'");
        parRankingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_albatross_acount, "method 'onViewClicked'");
        // Holds the albatross_acount view, whose click opens the ranking with status code 5.
        albatrossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails the check above instead of touching
        // fields that are already null.
        this.target = null;

        target.mActivityDetail = null;
        target.mActivityName = null;
        target.gvBottom = null;

        // Each listener is detached before its field is nulled, because the anonymous listeners
        // capture target and would keep the activity reachable from its views.
        gameInfoView.setOnClickListener(null);
        gameInfoView = null;
        eagleRankingsView.setOnClickListener(null);
        eagleRankingsView = null;
        smallGroupView.setOnClickListener(null);
        smallGroupView = null;
        totalRankingsView.setOnClickListener(null);
        totalRankingsView = null;
        netRankingsView.setOnClickListener(null);
        netRankingsView = null;
        birdsRankingsView.setOnClickListener(null);
        birdsRankingsView = null;
        parRankingsView.setOnClickListener(null);
        parRankingsView = null;
        backView.setOnClickListener(null);
        backView = null;
        albatrossView.setOnClickListener(null);
        albatrossView = null;
    }
}
