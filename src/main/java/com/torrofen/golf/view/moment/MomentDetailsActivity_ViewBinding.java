/*
 * Binds MomentDetailsActivity's view fields and click handlers with ButterKnife. The two-argument
 * constructor looks up each required view under source by id, casts it into the matching activity
 * field, and gives eight views a debouncing listener that forwards to the one
 * target.onViewClicked(View). Views that carry a listener are also kept in private fields. That
 * lets unbind() null every activity field, detach each listener and drop the kept views. unbind()
 * can run only once: a second call finds target null and throws.
 */
package com.torrofen.golf.view.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.widget.BallScoreLayout;
import com.torrofen.golf.widget.NoInterceptRecyclerView;
import com.lzy.ninegrid.NineGridView;

public class MomentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind(), which treats null here as the sign that the bindings are
   * already gone.
   */
  private MomentDetailsActivity target;

  /**
   * This and the seven View fields below exist only so unbind() can reach the views that got
   * listeners and detach them.
   */
  private View userHeaderView;

  private View followedView;

  private View moreView;

  private View likedLayoutView;

  private View likedIconView;

  private View replayView;

  private View shareView;

  private View commentView;

  @UiThread
  public MomentDetailsActivity_ViewBinding(MomentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentDetailsActivity_ViewBinding(final MomentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // so a missing view fails binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.user_header_iv, "field 'userHeaderIv' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports the field name on a type
    // mismatch; the same View instance also gets the click listener below.
    target.userHeaderIv = Utils.castView(view, R.id.user_header_iv, "field 'userHeaderIv'", ImageView.class);
    userHeaderView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread, so a quick double tap gives one onViewClicked call; every listener passes
    // the clicked view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only bindings do the lookup and cast in one call and need no extra bookkeeping for
    // unbind().
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.contentTimeTv = Utils.findRequiredViewAsType(source, R.id.content_time_tv, "field 'contentTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followed_sbt, "field 'followedSbt' and method 'onViewClicked'");
    target.followedSbt = Utils.castView(view, R.id.followed_sbt, "field 'followedSbt'", ImageView.class);
    followedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.likedRv = Utils.findRequiredViewAsType(source, R.id.liked_rv, "field 'likedRv'", NoInterceptRecyclerView.class);
    target.likedCountTv = Utils.findRequiredViewAsType(source, R.id.liked_count_tv, "field 'likedCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liked_layout, "field 'likedLayout' and method 'onViewClicked'");
    target.likedLayout = Utils.castView(view, R.id.liked_layout, "field 'likedLayout'", LinearLayout.class);
    likedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liked_icon_iv, "field 'likedIconIv' and method 'onViewClicked'");
    target.likedIconIv = Utils.castView(view, R.id.liked_icon_iv, "field 'likedIconIv'", ImageView.class);
    likedIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay_iv, "field 'replayIv' and method 'onViewClicked'");
    target.replayIv = Utils.castView(view, R.id.replay_iv, "field 'replayIv'", ImageView.class);
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotCommentsCountTv = Utils.findRequiredViewAsType(source, R.id.hot_comments_count_tv, "field 'hotCommentsCountTv'", TextView.class);
    target.hotCommentsTitleTv = Utils.findRequiredViewAsType(source, R.id.hot_comments_title_tv, "field 'hotCommentsTitleTv'", TextView.class);
    target.hotCommentsRv = Utils.findRequiredViewAsType(source, R.id.hot_comments_rv, "field 'hotCommentsRv'", NoInterceptRecyclerView.class);
    target.hotCommentsLayout = Utils.findRequiredViewAsType(source, R.id.hot_comments_layout, "field 'hotCommentsLayout'", LinearLayout.class);
    target.ballRootLayout = Utils.findRequiredViewAsType(source, R.id.ball_root_layout, "field 'ballRootLayout'", BallScoreLayout.class);
    // The field layoutDetailType is filled from the id layout_detail_center; the description
    // string names the field, not the id.
    target.layoutDetailType = Utils.findRequiredViewAsType(source, R.id.layout_detail_center, "field 'layoutDetailType'", LinearLayout.class);
    target.stLocationTime = Utils.findRequiredViewAsType(source, R.id.st_location_or_time, "field 'stLocationTime'", SuperTextView.class);
    // comment_sbt is bound for clicks only: no activity field receives it, so unbind() clears only
    // its listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.comment_sbt, "method 'onViewClicked'");
    commentView = view;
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
    MomentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other work, so a repeated unbind() throws at the check above and
    // does not touch the views a second time.
    this.target = null;

    target.userHeaderIv = null;
    target.userNameTv = null;
    target.contentTimeTv = null;
    target.followedSbt = null;
    target.moreIv = null;
    target.contentTv = null;
    target.nineGridView = null;
    target.likedRv = null;
    target.likedCountTv = null;
    target.likedLayout = null;
    target.likedIconIv = null;
    target.replayIv = null;
    target.shareIv = null;
    target.hotCommentsCountTv = null;
    target.hotCommentsTitleTv = null;
    target.hotCommentsRv = null;
    target.hotCommentsLayout = null;
    target.ballRootLayout = null;
    target.layoutDetailType = null;
    target.stLocationTime = null;

    // Each anonymous listener captures the activity as target, so removing it breaks the reference
    // from the view back to the activity.
    userHeaderView.setOnClickListener(null);
    userHeaderView = null;
    followedView.setOnClickListener(null);
    followedView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    likedLayoutView.setOnClickListener(null);
    likedLayoutView = null;
    likedIconView.setOnClickListener(null);
    likedIconView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
