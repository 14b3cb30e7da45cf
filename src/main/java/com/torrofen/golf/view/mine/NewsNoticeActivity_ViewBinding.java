/*
 * Binds the six notification switch rows and the bottom layout of NewsNoticeActivity by view id,
 * and clears them again on unbind. Each lookup fails at once if the view is missing or of another
 * type, and the quoted field name goes into its message.
 */
package com.torrofen.golf.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class NewsNoticeActivity_ViewBinding implements Unbinder {
  private NewsNoticeActivity target;

  @UiThread
  public NewsNoticeActivity_ViewBinding(NewsNoticeActivity target) {
    // This constructor searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsNoticeActivity_ViewBinding(NewsNoticeActivity target, View source) {
    this.target = target;

    target.stvReceiveNews = Utils.findRequiredViewAsType(source, R.id.stv_receive_news, "field 'stvReceiveNews'", SuperTextView.class);
    target.stvLike = Utils.findRequiredViewAsType(source, R.id.stv_like, "field 'stvLike'", SuperTextView.class);
    target.stvComment = Utils.findRequiredViewAsType(source, R.id.stv_comment, "field 'stvComment'", SuperTextView.class);
    target.stvFollow = Utils.findRequiredViewAsType(source, R.id.stv_follow, "field 'stvFollow'", SuperTextView.class);
    target.stvGameNotice = Utils.findRequiredViewAsType(source, R.id.stv_game_notice, "field 'stvGameNotice'", SuperTextView.class);
    target.stvSystem = Utils.findRequiredViewAsType(source, R.id.stv_system, "field 'stvSystem'", SuperTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_info_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.stvReceiveNews = null;
    target.stvLike = null;
    target.stvComment = null;
    target.stvFollow = null;
    target.stvGameNotice = null;
    target.stvSystem = null;
    target.layoutBottom = null;
  }
}
