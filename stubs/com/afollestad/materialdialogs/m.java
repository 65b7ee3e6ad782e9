// Working replacement of Material Dialogs' MaterialDialog.Builder (its obfuscated form is served by
// no registry); b() builds the dialog h without showing it.
package com.afollestad.materialdialogs;

import android.content.Context;

public class m {
    final Context context;
    CharSequence title;
    CharSequence content;
    CharSequence positiveText;
    CharSequence negativeText;
    int positiveColorRes;
    int negativeColorRes;
    v onPositive;
    v onNegative;

    public m(Context context) {
        this.context = context;
    }

    /** title */
    public m a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** content, from a string resource */
    public m a(int contentRes) {
        this.content = context.getText(contentRes);
        return this;
    }

    /** content */
    public m b(CharSequence content) {
        this.content = content;
        return this;
    }

    /** positiveText */
    public m c(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    /** negativeText */
    public m d(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    /** positiveColorRes */
    public m b(int colorRes) {
        this.positiveColorRes = colorRes;
        return this;
    }

    /** negativeColorRes */
    public m c(int colorRes) {
        this.negativeColorRes = colorRes;
        return this;
    }

    /** onPositive */
    public m a(v callback) {
        this.onPositive = callback;
        return this;
    }

    /** onNegative */
    public m b(v callback) {
        this.onNegative = callback;
        return this;
    }

    /** theme: LIGHT, the only one, which h always uses */
    public m a(af theme) {
        return this;
    }

    /** build */
    public h b() {
        return new h(this);
    }
}
