/*
 * Connects ContactsActivity's search box, clear icon, list, letter popup and index bar to views
 * from its layout, and sends clicks on the clear icon to onViewClicked. unbind nulls every field
 * and detaches that listener.
 */
package com.torrofen.golf.view.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.golf.R;
import com.torrofen.golf.widget.IndexView;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    private View viewClearIv;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
        this.target = target;

        View view;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
        // clear_iv is looked up once and used twice: it is cast to ImageView for clearIv and also
        // given the click listener, which is why the message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
        target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
        // Held only so unbind can remove the click listener.
        viewClearIv = view;
        // Debouncing drops further taps until the current click is handled, so a burst of taps
        // clears the search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.showTextDialog = Utils.findRequiredViewAsType(source, R.id.show_text_dialog, "field 'showTextDialog'", TextView.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsActivity target = this.target;
        // target is null after the first unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.clearIv = null;
        target.listView = null;
        target.showTextDialog = null;
        target.indexView = null;

        viewClearIv.setOnClickListener(null);
        viewClearIv = null;
    }
}
