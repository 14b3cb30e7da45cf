/*
 * Connects the identity screen to its layout. Each field is looked up by id in the given root
 * view, checked for its expected type and stored on the activity. Five clickable views get
 * listeners that forward to the activity's onViewClicked, which switches on the view id. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. unbind reverses this once: it nulls the fields, removes the listeners and
 * drops its own references; a second call throws.
 */
package com.torrofen.golf.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

public class AuthenticationIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AuthenticationIdentityActivity target;

    /**
     * The five clickable views are kept so unbind can detach their listeners, since the activity
     * fields are nulled first.
     */
    private View loginBackView;
    private View ivDeleteView;
    private View rankView;
    private View nameView;
    private View completeView;

    @UiThread
    public AuthenticationIdentityActivity_ViewBinding(AuthenticationIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationIdentityActivity_ViewBinding(final AuthenticationIdentityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
        target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
        loginBackView = view;
        // The listener drops rapid repeat clicks and forwards the rest to the shared click
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and cast in one step with findRequiredViewAsType.
        target.itemTxtAuthIdentity = Utils.findRequiredViewAsType(source, R.id.item_txt_auth_identity, "field 'itemTxtAuthIdentity'", TextView.class);
        target.itemTxtHint = Utils.findRequiredViewAsType(source, R.id.item_txt_hint, "field 'itemTxtHint'", TextView.class);
        target.itemTxtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.item_txt_phone_title, "field 'itemTxtPhoneTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supertextview_select_rank, "field 'supertextviewSelectRank' and method 'onViewClicked'");
        target.supertextviewSelectRank = Utils.castView(view, R.id.supertextview_select_rank, "field 'supertextviewSelectRank'", SuperTextView.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.supertextview_select_name, "field 'supertextviewSelectName' and method 'onViewClicked'");
        target.supertextviewSelectName = Utils.castView(view, R.id.supertextview_select_name, "field 'supertextviewSelectName'", SuperTextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
        target.itemTxtVerificationCodeTitle = Utils.findRequiredViewAsType(source, R.id.item_txt_verification_code_title, "field 'itemTxtVerificationCodeTitle'", TextView.class);
        target.itemTxtName = Utils.findRequiredViewAsType(source, R.id.item_txt_name, "field 'itemTxtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.superbutton_btn_complete, "field 'superbuttonBtnComplete' and method 'onViewClicked'");
        target.superbuttonBtnComplete = Utils.castView(view, R.id.superbutton_btn_complete, "field 'superbuttonBtnComplete'", SuperButton.class);
        completeView = view;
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
        AuthenticationIdentityActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the guard above.
        this.target = null;

        target.loginBack = null;
        target.ivDelete = null;
        target.itemTxtAuthIdentity = null;
        target.itemTxtHint = null;
        target.itemTxtPhoneTitle = null;
        target.supertextviewSelectRank = null;
        target.supertextviewSelectName = null;
        target.layoutSelect = null;
        target.itemTxtVerificationCodeTitle = null;
        target.itemTxtName = null;
        target.superbuttonBtnComplete = null;

        // Removing the listeners drops the inner classes' references to the activity held by these
        // views.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
