/*
 * Binds the member screen's views from a layout root onto a MemberFragment and routes clicks on
 * eight of those views to its single onViewClicked method, which must tell the clicks apart by
 * view id. The constructor does all lookups at once and fails with an exception naming the field
 * or method if a required id is missing from the layout. unbind undoes the work in reverse: it
 * clears the fragment's fields, then detaches every click listener. The binding is one-shot: it
 * should be unbound once, after the constructor, and a second unbind throws.
 */
package com.torrofen.golf.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class MemberFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; that null is what makes a repeated
     * unbind throw IllegalStateException instead of clearing fields twice.
     */
    private MemberFragment target;

    /**
     * These eight references exist only so unbind can detach the click listeners. Five of the
     * views are never stored on the fragment, so without these fields there would be no way to
     * reach them again.
     */
    private View viewMemberMyDynamics;
    private View viewMemberPersonalSettings;
    private View viewMemberSmall;
    private View viewMemberMyMessage;
    private View viewMemberMyOrder;
    private View viewMemberMyCoupon;
    private View viewIvMore;
    private View viewLayoutTopMine;

    @UiThread
    public MemberFragment_ViewBinding(final MemberFragment target, View source) {
        this.target = target;

        View view;
        // The description text appears in the exception message when the id is missing, so it
        // names both the field and the click method this view feeds.
        view = Utils.findRequiredView(source, R.id.member_my_dynamics, "field 'memberMyDynamics' and method 'onViewClicked'");
        // castView checks the found view against SuperTextView and fails with the same kind of
        // message if the layout uses another widget type for this id.
        target.memberMyDynamics = Utils.castView(view, R.id.member_my_dynamics, "field 'memberMyDynamics'", SuperTextView.class);
        viewMemberMyDynamics = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released on a later main-thread pass, so a fast double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_personal_settings, "field 'memberPersonalSettings' and method 'onViewClicked'");
        target.memberPersonalSettings = Utils.castView(view, R.id.member_personal_settings, "field 'memberPersonalSettings'", SuperTextView.class);
        viewMemberPersonalSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that need no click handler are found and type-checked in one step, and nothing is
        // kept on the binding for them.
        target.mineTxtName = Utils.findRequiredViewAsType(source, R.id.mine_txt_name, "field 'mineTxtName'", TextView.class);
        target.mineTxtGrade = Utils.findRequiredViewAsType(source, R.id.mine_txt_grade, "field 'mineTxtGrade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member_small, "field 'memberSmall' and method 'onViewClicked'");
        target.memberSmall = Utils.castView(view, R.id.member_small, "field 'memberSmall'", SuperButton.class);
        viewMemberSmall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.memberMyHeadPic = Utils.findRequiredViewAsType(source, R.id.member_my_head_pic, "field 'memberMyHeadPic'", ImageView.class);
        target.memberMyAlmost = Utils.findRequiredViewAsType(source, R.id.my_almost_stv, "field 'memberMyAlmost'", SuperTextView.class);
        target.memberTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time_stv, "field 'memberTotalTime'", SuperTextView.class);
        target.memberAchievement = Utils.findRequiredViewAsType(source, R.id.achievement_stv, "field 'memberAchievement'", SuperTextView.class);
        target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
        // From here on the views are click sources only: the fragment gets no field for them, and
        // onViewClicked receives them as the clicked view.
        view = Utils.findRequiredView(source, R.id.member_my_message, "method 'onViewClicked'");
        viewMemberMyMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_my_order, "method 'onViewClicked'");
        viewMemberMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_my_coupon, "method 'onViewClicked'");
        viewMemberMyCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_top_mine, "method 'onViewClicked'");
        viewLayoutTopMine = view;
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
        MemberFragment target = this.target;
        // Reading target into a local and nulling the field before any other work means a second
        // call fails fast, even if the first one threw partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the view tree, so stale views are
        // not touched after unbind.
        target.memberMyDynamics = null;
        target.memberPersonalSettings = null;
        target.mineTxtName = null;
        target.mineTxtGrade = null;
        target.memberSmall = null;
        target.memberMyHeadPic = null;
        target.memberMyAlmost = null;
        target.memberTotalTime = null;
        target.memberAchievement = null;
        target.layoutMember = null;

        // Each listener is removed before its reference is dropped; the listener holds the
        // fragment, so a view outliving the binding would otherwise keep calling into it.
        viewMemberMyDynamics.setOnClickListener(null);
        viewMemberMyDynamics = null;
        viewMemberPersonalSettings.setOnClickListener(null);
        viewMemberPersonalSettings = null;
        viewMemberSmall.setOnClickListener(null);
        viewMemberSmall = null;
        viewMemberMyMessage.setOnClickListener(null);
        viewMemberMyMessage = null;
        viewMemberMyOrder.setOnClickListener(null);
        viewMemberMyOrder = null;
        viewMemberMyCoupon.setOnClickListener(null);
        viewMemberMyCoupon = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewLayoutTopMine.setOnClickListener(null);
        viewLayoutTopMine = null;
    }
}
