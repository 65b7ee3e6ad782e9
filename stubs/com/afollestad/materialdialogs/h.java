// Working replacement of Material Dialogs' MaterialDialog (its obfuscated form is served by no
// registry), on android.app.AlertDialog: title, content and two buttons.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.os.Bundle;

/** A click calls the builder's callback with this dialog and its action, then dismisses it. */
public class h extends AlertDialog {
    private final m builder;

    protected h(m builder) {
        super(builder.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        this.builder = builder;
        setTitle(builder.title);
        setMessage(builder.content);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (builder.onPositive != null) {
                    builder.onPositive.a(this, c.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (dialog, which) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.a(this, c.NEGATIVE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder.positiveColorRes != 0 && getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(builder.positiveColorRes));
        }
        if (builder.negativeColorRes != 0 && getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(builder.negativeColorRes));
        }
    }
}
