/*
 * Connects LiveScoringActivity's annotated fields to the views under a layout root and routes
 * clicks on the more text and both end buttons to onViewClicked through debounced listeners, which
 * ignore repeated taps in quick succession. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind may run only once: it clears the activity's view
 * fields and detaches every click listener so the views no longer call back into the activity.
 */
package com.torrofen.golf.view.scoring.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class LiveScoringActivity_ViewBinding implements Unbinder {
  private LiveScoringActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View moreTvView;

  private View endDetailsScoringBtnView;

  /**
   * end_scoring_btn has no field on the activity, so this is its only reference.
   */
  private View endScoringBtnView;

  @UiThread
  public LiveScoringActivity_ViewBinding(final LiveScoringActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.caddieRootLl = Utils.findRequiredViewAsType(source, R.id.caddie_root_ll, "field 'caddieRootLl'", LinearLayout.class);
    target.scoringDetailsLeftRv = Utils.findRequiredViewAsType(source, R.id.scoring_details_left_rv, "field 'scoringDetailsLeftRv'", RecyclerView.class);
    target.scoringDetailsRightRv = Utils.findRequiredViewAsType(source, R.id.scoring_details_right_rv, "field 'scoringDetailsRightRv'", RecyclerView.class);
    // Looked up once as a plain View so the same instance is cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailsLl = Utils.findRequiredViewAsType(source, R.id.details_ll, "field 'detailsLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.end_details_scoring_btn, "field 'endDetailsScoringBtn' and method 'onViewClicked'");
    target.endDetailsScoringBtn = Utils.castView(view, R.id.end_details_scoring_btn, "field 'endDetailsScoringBtn'", SuperButton.class);
    endDetailsScoringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached; both end buttons reach the same branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.end_scoring_btn, "method 'onViewClicked'");
    endScoringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScoringActivity target = this.target;
    // A second call throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.caddieRootLl = null;
    target.scoringDetailsLeftRv = null;
    target.scoringDetailsRightRv = null;
    target.moreTv = null;
    target.detailsLl = null;
    target.endDetailsScoringBtn = null;

    moreTvView.setOnClickListener(null);
    moreTvView = null;
    endDetailsScoringBtnView.setOnClickListener(null);
    endDetailsScoringBtnView = null;
    endScoringBtnView.setOnClickListener(null);
    endScoringBtnView = null;
  }
}
