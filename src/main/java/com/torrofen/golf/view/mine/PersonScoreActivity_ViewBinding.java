/*
 * Binds the six views of PersonScoreActivity by id (the header texts, the avatar and both score
 * lists) and sets them back to null on unbind. Each lookup fails at once if the view is missing or
 * of another type, and the field is named in the message.
 */
package com.torrofen.golf.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrofen.golf.R;

public class PersonScoreActivity_ViewBinding implements Unbinder {
  private PersonScoreActivity target;

  @UiThread
  public PersonScoreActivity_ViewBinding(PersonScoreActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonScoreActivity_ViewBinding(PersonScoreActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'tvTitle'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'tvComplete'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.txt_mark, "field 'tvMark'", TextView.class);
    target.personRecycler = Utils.findRequiredViewAsType(source, R.id.person_recycler, "field 'personRecycler'", RecyclerView.class);
    target.groupRecycler = Utils.findRequiredViewAsType(source, R.id.group_recycler, "field 'groupRecycler'", RecyclerView.class);
    target.ivPersonHeader = Utils.findRequiredViewAsType(source, R.id.iv_person_header, "field 'ivPersonHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    this.target = null;

    target.tvTitle = null;
    target.tvComplete = null;
    target.tvMark = null;
    target.personRecycler = null;
    target.groupRecycler = null;
    target.ivPersonHeader = null;
  }
}
