/*
 * Connects PersonalCenterActivity's views to its fields and click handler. The constructor finds
 * each required view by id in the source view, which is the window's decor view when only the
 * activity is passed, and casts it into the matching field. Six views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and those views are kept in fields so
 * unbind can remove the listeners again. unbind clears the target's fields and listeners and may
 * run only once.
 */
package com.torrofen.golf.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View headPicView;
  private View nameView;
  private View sexView;
  private View almostView;
  private View loginView;
  private View aboutView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the whole window as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.member_my_head_pic, "field 'memberMyHeadPic' and method 'onViewClicked'");
    target.memberMyHeadPic = Utils.castView(view, R.id.member_my_head_pic, "field 'memberMyHeadPic'", ImageView.class);
    headPicView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_name, "field 'personName' and method 'onViewClicked'");
    target.personName = Utils.castView(view, R.id.person_name, "field 'personName'", SuperTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_sex, "field 'personSex' and method 'onViewClicked'");
    target.personSex = Utils.castView(view, R.id.person_sex, "field 'personSex'", SuperTextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Phone and identity rows are only looked up and get no click listener.
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", SuperTextView.class);
    target.personIdentity = Utils.findRequiredViewAsType(source, R.id.person_identity, "field 'personIdentity'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.person_almost, "field 'personAlmost' and method 'onViewClicked'");
    target.personAlmost = Utils.castView(view, R.id.person_almost, "field 'personAlmost'", SuperTextView.class);
    almostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Logout and about buttons only get a listener; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.superbutton_btn_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_about, "method 'onViewClicked'");
    aboutView = view;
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
    PersonalCenterActivity target = this.target;
    // Clearing the target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.memberMyHeadPic = null;
    target.personName = null;
    target.personSex = null;
    target.personPhone = null;
    target.personIdentity = null;
    target.personAlmost = null;

    // Each listener is removed before its view reference is dropped.
    headPicView.setOnClickListener(null);
    headPicView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    almostView.setOnClickListener(null);
    almostView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
