/*
 * Connects NotSignUpActivityDetailActivity's annotated fields and click method to the views of its
 * layout. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and assigns it. It also wires img_left, not_sign_up_activity_info and
 * not_sign_up_activity_superbuttonn to onViewClicked. Those three views are kept in private fields
 * so that unbind can detach their listeners. unbind nulls every bound field on the activity and
 * may be called only once.
 */
package com.torrofen.golf.view.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class NotSignUpActivityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private NotSignUpActivityDetailActivity target;

    /**
     * Kept only so that unbind can detach the back arrow's click listener.
     */
    private View imgLeftView;

    /**
     * Kept only so that unbind can detach the sign-up count row's click listener.
     */
    private View signUpInfoView;

    /**
     * Kept only so that unbind can detach the sign-up button's click listener.
     */
    private View signUpButtonView;

    @UiThread
    public NotSignUpActivityDetailActivity_ViewBinding(NotSignUpActivityDetailActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotSignUpActivityDetailActivity_ViewBinding(final NotSignUpActivityDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted field and method description if the id is
        // missing from the layout, and castView fails the same way when the view has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession before
        // calling onViewClicked. All three clickable views forward to that one method, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityDetail = Utils.findRequiredViewAsType(source, R.id.activity_detail, "field 'activityDetail'", ImageView.class);
        target.notSignUpActivityGameTitle = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_game_title, "field 'notSignUpActivityGameTitle'", TextView.class);
        target.notSignUpActivityTime = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_time, "field 'notSignUpActivityTime'", TextView.class);
        target.notSignUpActivityByTime = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_by_time, "field 'notSignUpActivityByTime'", TextView.class);
        target.notSignUpActivityAddress = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_address, "field 'notSignUpActivityAddress'", TextView.class);
        target.notSignUpActivityFee = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_fee, "field 'notSignUpActivityFee'", TextView.class);
        target.notSignUpActivityPeople = Utils.findRequiredViewAsType(source, R.id.not_sign_up_activity_people, "field 'notSignUpActivityPeople'", TextView.class);
        view = Utils.findRequiredView(source, R.id.not_sign_up_activity_info, "field 'notSignUpActivityInfo' and method 'onViewClicked'");
        target.notSignUpActivityInfo = Utils.castView(view, R.id.not_sign_up_activity_info, "field 'notSignUpActivityInfo'", SuperTextView.class);
        signUpInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_sign_up_activity_superbuttonn, "field 'notSignUpActivitySuperbuttonn' and method 'onViewClicked'");
        target.notSignUpActivitySuperbuttonn = Utils.castView(view, R.id.not_sign_up_activity_superbuttonn, "field 'notSignUpActivitySuperbuttonn'", SuperButton.class);
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutNotSignUp = Utils.findRequiredViewAsType(source, R.id.layout_not_sign_up, "field 'mLayoutNotSignUp'", RelativeLayout.class);
        target.tSecretary = Utils.findRequiredViewAsType(source, R.id.not_sign_up_event_secretary, "field 'tSecretary'", SuperTextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.not_sign_up_time, "field 'webView'", WebView.class);
        target.tContent = Utils.findRequiredViewAsType(source, R.id.not_sign_up_content, "field 'tContent'", TextView.class);
        // line5 is bound as a plain View because the activity only toggles its visibility.
        target.mLine = Utils.findRequiredView(source, R.id.line5, "field 'mLine'");
        target.ivHeaderPic1 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic1, "field 'ivHeaderPic1'", ImageView.class);
        target.ivHeaderPic2 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic2, "field 'ivHeaderPic2'", ImageView.class);
        target.ivHeaderPic3 = Utils.findRequiredViewAsType(source, R.id.iv_header_pic3, "field 'ivHeaderPic3'", ImageView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_picture_header, "field 'mLayoutHeader'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotSignUpActivityDetailActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.imgLeft = null;
        target.activityDetail = null;
        target.notSignUpActivityGameTitle = null;
        target.notSignUpActivityTime = null;
        target.notSignUpActivityByTime = null;
        target.notSignUpActivityAddress = null;
        target.notSignUpActivityFee = null;
        target.notSignUpActivityPeople = null;
        target.notSignUpActivityInfo = null;
        target.notSignUpActivitySuperbuttonn = null;
        target.mLayoutNotSignUp = null;
        target.tSecretary = null;
        target.webView = null;
        target.tContent = null;
        target.mLine = null;
        target.ivHeaderPic1 = null;
        target.ivHeaderPic2 = null;
        target.ivHeaderPic3 = null;
        target.mLayoutHeader = null;

        // Listeners are removed before the stored views are dropped, so taps after unbind no
        // longer reach the activity.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        signUpInfoView.setOnClickListener(null);
        signUpInfoView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
    }
}
