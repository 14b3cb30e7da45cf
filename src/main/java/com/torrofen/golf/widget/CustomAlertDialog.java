/*
 * Collects alert settings in Builder, copies them into a new dialog in create, and applies the
 * three stored colours in onCreate once the alert's views exist. Title and message are set even
 * when null; each button is added only if its text was given, and a button with a null listener
 * just closes the dialog. The colour fields are read only during onCreate.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * An alert dialog whose message and button texts can be coloured. Colours are colour values, not
 * resource ids (setButtonTextColor excepted); 0 keeps the theme's colour. As with any alert
 * dialog, a button tap runs its listener and then closes the dialog.
 */
public class CustomAlertDialog extends AlertDialog {

    /**
     * Zero means not set, so a fully transparent colour cannot be chosen here.
     */
    private int messageColor;
    private int positiveColor;
    private int negativeColor;

    /**
     * Protected: instances come from Builder.create, the only place the colour fields are filled.
     */
    protected CustomAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The message view and the buttons exist only once the alert content is installed here.
        super.onCreate(savedInstanceState);
        if (messageColor != 0) {
            ((TextView) findViewById(android.R.id.message)).setTextColor(messageColor);
        }
        if (positiveColor != 0) {
            getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
        }
        if (negativeColor != 0) {
            getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
        }
    }

    /**
     * Setters only store values and return this; nothing touches a dialog until create.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private int messageColor;
        private int positiveColor;
        private int negativeColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /**
         * Colours both buttons; colorRes is a colour resource id.
         */
        public Builder setButtonTextColor(int colorRes) {
            // Resolved right away through the builder's context and written into both button
            // colours, so the last colour call wins: setPositiveColor(red) followed by
            // setButtonTextColor(res) leaves both buttons in the resource colour, while the
            // reverse order keeps red on the positive button.
            int color = context.getResources().getColor(colorRes);
            this.positiveColor = color;
            this.negativeColor = color;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            // Each call makes a separate dialog from the same stored values.
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (view != null) {
                dialog.setView(view);
            }
            // A null text skips the button entirely, even if a listener or colour was stored for
            // it.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            // Builder is nested, so it can write these private fields; they must be in place
            // before the dialog is first shown, since onCreate reads them then.
            dialog.messageColor = messageColor;
            dialog.positiveColor = positiveColor;
            dialog.negativeColor = negativeColor;
            return dialog;
        }
    }
}
