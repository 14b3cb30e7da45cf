/*
 * Looks up each view that TotalScoreCardActivity needs under a root view, stores it in the
 * matching activity field, and attaches debounced click listeners to the publish and keep-score
 * buttons, which both call the activity's onViewClicked. The constructor must run on the UI thread
 * after the layout is set, because every lookup is required and fails if its id is absent or the
 * view has the wrong type. unbind undoes this work: it clears every field that was set and
 * detaches both listeners. It may run only once per binding.
 */
package com.torrofen.golf.view.scoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.torrofen.golf.widget.BallScoreHideView;
import com.torrofen.golf.widget.BallScoreView;
import com.torrofen.golf.widget.RodTimeView;

/**
 * Holds the activity until unbind, plus the two clickable views whose listeners must later be
 * detached.
 */
public class TotalScoreCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private TotalScoreCardActivity target;

  /**
   * Kept apart from target.sbPublish so its listener can still be removed after that field is
   * nulled.
   */
  private View publishView;

  /**
   * The activity has no field for the keep-score button, so this reference is the only way unbind
   * can reach it.
   */
  private View keepScoreView;

  @UiThread
  public TotalScoreCardActivity_ViewBinding(TotalScoreCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the layout must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalScoreCardActivity_ViewBinding(final TotalScoreCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // description names the field in that error.
    target.mBallNUmberHide = Utils.findRequiredViewAsType(source, R.id.bv_time_ball_number_hide, "field 'mBallNUmberHide'", RodTimeView.class);
    target.bvEagleHide = Utils.findRequiredViewAsType(source, R.id.bv_eagle_hide, "field 'bvEagleHide'", BallScoreHideView.class);
    target.bvBirdHide = Utils.findRequiredViewAsType(source, R.id.bv_bird_hide, "field 'bvBirdHide'", BallScoreHideView.class);
    target.bvParHide = Utils.findRequiredViewAsType(source, R.id.bv_par_hide, "field 'bvParHide'", BallScoreHideView.class);
    target.bvBogeyHide = Utils.findRequiredViewAsType(source, R.id.bv_bogey_hide, "field 'bvBogeyHide'", BallScoreHideView.class);
    target.bvTabooHide = Utils.findRequiredViewAsType(source, R.id.bv_taboo_hide, "field 'bvTabooHide'", BallScoreHideView.class);
    target.txtTitleHide = Utils.findRequiredViewAsType(source, R.id.txt_title_hide, "field 'txtTitleHide'", TextView.class);
    target.txtContentHide = Utils.findRequiredViewAsType(source, R.id.txt_content_hide, "field 'txtContentHide'", TextView.class);
    target.recyclerAdd = Utils.findRequiredViewAsType(source, R.id.recycler_add, "field 'recyclerAdd'", RecyclerView.class);
    target.recyclerAddHide = Utils.findRequiredViewAsType(source, R.id.recycler_add_hide, "field 'recyclerAddHide'", RecyclerView.class);
    target.totalRecyclerHide = Utils.findRequiredViewAsType(source, R.id.total_details_left_rv_hide, "field 'totalRecyclerHide'", RecyclerView.class);
    target.totalRecyclerHide2 = Utils.findRequiredViewAsType(source, R.id.total_details_left_rv_hide2, "field 'totalRecyclerHide2'", RecyclerView.class);
    target.nsvTop = Utils.findRequiredViewAsType(source, R.id.nsv_top, "field 'nsvTop'", NestedScrollView.class);
    target.layoutNameHide = Utils.findRequiredViewAsType(source, R.id.layout_name_hide, "field 'layoutNameHide'", LinearLayout.class);
    target.layoutNameHide2 = Utils.findRequiredViewAsType(source, R.id.layout_name_hide2, "field 'layoutNameHide2'", LinearLayout.class);
    target.mBallNUmber = Utils.findRequiredViewAsType(source, R.id.bv_time_ball_number, "field 'mBallNUmber'", RodTimeView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.bvEagle = Utils.findRequiredViewAsType(source, R.id.bv_eagle, "field 'bvEagle'", BallScoreView.class);
    target.bvBird = Utils.findRequiredViewAsType(source, R.id.bv_bird, "field 'bvBird'", BallScoreView.class);
    target.bvPar = Utils.findRequiredViewAsType(source, R.id.bv_par, "field 'bvPar'", BallScoreView.class);
    target.bvBogey = Utils.findRequiredViewAsType(source, R.id.bv_bogey, "field 'bvBogey'", BallScoreView.class);
    target.bvTaboo = Utils.findRequiredViewAsType(source, R.id.bv_taboo, "field 'bvTaboo'", BallScoreView.class);
    target.totalRecycler = Utils.findRequiredViewAsType(source, R.id.total_recycler, "field 'totalRecycler'", RecyclerView.class);
    target.layoutAddA = Utils.findRequiredViewAsType(source, R.id.layout_add_a, "field 'layoutAddA'", LinearLayout.class);
    target.layoutAddB = Utils.findRequiredViewAsType(source, R.id.layout_add_b, "field 'layoutAddB'", LinearLayout.class);
    // The raw view is fetched first so the same object can be cast into the typed field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.sb_publish, "field 'sbPublish' and method 'onViewClicked'");
    target.sbPublish = Utils.castView(view, R.id.sb_publish, "field 'sbPublish'", SuperButton.class);
    publishView = view;
    // The debouncing listener drops clicks that arrive before the current click has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same handler, and the clicked view is passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details_left, "field 'layoutDetails'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_hint_info, "field 'layoutInfo'", LinearLayout.class);
    target.layoutShowInfo = Utils.findRequiredViewAsType(source, R.id.layout_show_info, "field 'layoutShowInfo'", RelativeLayout.class);
    target.totalDetailsLeftRv = Utils.findRequiredViewAsType(source, R.id.total_details_left_rv, "field 'totalDetailsLeftRv'", RecyclerView.class);
    target.bottomKeep = Utils.findRequiredViewAsType(source, R.id.layout_bottom_keep, "field 'bottomKeep'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top_pic, "field 'layoutTop'", RelativeLayout.class);
    target.layoutPublish = Utils.findRequiredViewAsType(source, R.id.layout_publish_info, "field 'layoutPublish'", RelativeLayout.class);
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layout_keep_score, "field 'layoutScore'", RelativeLayout.class);
    // Only a listener is bound here; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.sb_keep_score, "method 'onViewClicked'");
    keepScoreView = view;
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
    // Reads the target into a local and nulls the field before clearing, so a second unbind finds
    // null and throws instead of running again.
    TotalScoreCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views once the binding is
    // released.
    target.mBallNUmberHide = null;
    target.bvEagleHide = null;
    target.bvBirdHide = null;
    target.bvParHide = null;
    target.bvBogeyHide = null;
    target.bvTabooHide = null;
    target.txtTitleHide = null;
    target.txtContentHide = null;
    target.recyclerAdd = null;
    target.recyclerAddHide = null;
    target.totalRecyclerHide = null;
    target.totalRecyclerHide2 = null;
    target.nsvTop = null;
    target.layoutNameHide = null;
    target.layoutNameHide2 = null;
    target.mBallNUmber = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.bvEagle = null;
    target.bvBird = null;
    target.bvPar = null;
    target.bvBogey = null;
    target.bvTaboo = null;
    target.totalRecycler = null;
    target.layoutAddA = null;
    target.layoutAddB = null;
    target.sbPublish = null;
    target.layoutPerson = null;
    target.layoutDetails = null;
    target.layoutInfo = null;
    target.layoutShowInfo = null;
    target.totalDetailsLeftRv = null;
    target.bottomKeep = null;
    target.layoutTop = null;
    target.layoutPublish = null;
    target.layoutScore = null;

    // Each anonymous listener captures the activity through target, so the listeners are removed
    // to keep the buttons from holding the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    keepScoreView.setOnClickListener(null);
    keepScoreView = null;
  }
}
