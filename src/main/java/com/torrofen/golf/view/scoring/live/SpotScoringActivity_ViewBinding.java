/*
 * Binds the live spot-scoring screen's views to fields of SpotScoringActivity and sends clicks on
 * eight of them to its single onViewClicked(View) handler, which gets the clicked view and can
 * tell them apart by it. The two-argument constructor looks up each view by id inside source and
 * casts it wherever the field has a specific widget type. The one-argument constructor uses the
 * activity window's decor view as source. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. Call unbind once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.torrofen.golf.view.scoring.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;
import com.torrofen.golf.view.text.AutoLocateHorizontalView;
import com.torrofen.golf.widget.RectangleView;
import com.torrofen.golf.widget.recyclerview.LoopRecyclerView;

public class SpotScoringActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private SpotScoringActivity target;

    /**
     * Views that get a click listener, held only so unbind can remove those listeners again.
     */
    private View endCloseView;
    private View holePersonView;
    private View holePerson2View;
    private View holePerson3View;
    private View holePerson4View;
    private View moreTvView;
    private View endDetailsScoringView;
    private View txtStopView;

    @UiThread
    public SpotScoringActivity_ViewBinding(SpotScoringActivity target) {
        // Binding against the decor view means any id anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotScoringActivity_ViewBinding(final SpotScoringActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with IllegalStateException when the id is absent or the
        // view has another type; the quoted text names the field in that error message.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'mContent'", AutoLocateHorizontalView.class);
        target.mHorizontalSelect = Utils.findRequiredViewAsType(source, R.id.a_horizontal_select, "field 'mHorizontalSelect'", AutoLocateHorizontalView.class);
        // This view is both stored in a field and used as a click source, so it is looked up once
        // and then cast, and the description names both uses.
        view = Utils.findRequiredView(source, R.id.end_details_scoring_close_tv, "field 'endClose' and method 'onViewClicked'");
        target.endClose = Utils.castView(view, R.id.end_details_scoring_close_tv, "field 'endClose'", TextView.class);
        endCloseView = view;
        // ButterKnife's debouncing listener drops further bound clicks until its posted re-enable
        // runs on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoopRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rv_hole_person, "field 'holePerson' and method 'onViewClicked'");
        target.holePerson = Utils.castView(view, R.id.rv_hole_person, "field 'holePerson'", RectangleView.class);
        holePersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_hole_person2, "field 'holePerson2' and method 'onViewClicked'");
        target.holePerson2 = Utils.castView(view, R.id.rv_hole_person2, "field 'holePerson2'", RectangleView.class);
        holePerson2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_hole_person3, "field 'holePerson3' and method 'onViewClicked'");
        target.holePerson3 = Utils.castView(view, R.id.rv_hole_person3, "field 'holePerson3'", RectangleView.class);
        holePerson3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_hole_person4, "field 'holePerson4' and method 'onViewClicked'");
        target.holePerson4 = Utils.castView(view, R.id.rv_hole_person4, "field 'holePerson4'", RectangleView.class);
        holePerson4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three rvLine fields are plain View, so they are stored without a cast.
        view = Utils.findRequiredView(source, R.id.rv_line, "field 'rvLine'");
        target.rvLine = view;
        view = Utils.findRequiredView(source, R.id.rv_line2, "field 'rvLine2'");
        target.rvLine2 = view;
        view = Utils.findRequiredView(source, R.id.rv_line3, "field 'rvLine3'");
        target.rvLine3 = view;
        target.scoringDetailsLeftRv = Utils.findRequiredViewAsType(source, R.id.scoring_details_left_rv, "field 'scoringDetailsLeftRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
        target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
        moreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailsLl = Utils.findRequiredViewAsType(source, R.id.details_ll, "field 'detailsLl'", RelativeLayout.class);
        // These two views only forward clicks; the activity has no field for them, so only the
        // listener holder keeps them.
        view = Utils.findRequiredView(source, R.id.end_details_scoring_tv, "method 'onViewClicked'");
        endDetailsScoringView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_stop, "method 'onViewClicked'");
        txtStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and clears the field before doing anything else, so a second
        // unbind call fails at the check instead of running twice.
        SpotScoringActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops referencing its views after unbinding.
        target.mContent = null;
        target.mHorizontalSelect = null;
        target.endClose = null;
        target.recyclerView = null;
        target.holePerson = null;
        target.holePerson2 = null;
        target.holePerson3 = null;
        target.holePerson4 = null;
        target.rvLine = null;
        target.rvLine2 = null;
        target.rvLine3 = null;
        target.scoringDetailsLeftRv = null;
        target.moreTv = null;
        target.detailsLl = null;

        // Each listener captures target, so removing it also drops the reference from the view
        // back to the activity.
        endCloseView.setOnClickListener(null);
        endCloseView = null;
        holePersonView.setOnClickListener(null);
        holePersonView = null;
        holePerson2View.setOnClickListener(null);
        holePerson2View = null;
        holePerson3View.setOnClickListener(null);
        holePerson3View = null;
        holePerson4View.setOnClickListener(null);
        holePerson4View = null;
        moreTvView.setOnClickListener(null);
        moreTvView = null;
        endDetailsScoringView.setOnClickListener(null);
        endDetailsScoringView = null;
        txtStopView.setOnClickListener(null);
        txtStopView = null;
    }
}
