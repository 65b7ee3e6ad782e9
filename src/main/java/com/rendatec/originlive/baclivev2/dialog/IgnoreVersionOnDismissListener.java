/*
 * When the optional update prompt is dismissed, stores its version name under the preference key
 * "ignore_version_name", so the choice outlives the dialog in SharedPrefs.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.content.DialogInterface;

import com.rendatec.originlive.baclivev2.util.SharedPrefs;

final class IgnoreVersionOnDismissListener implements DialogInterface.OnDismissListener {

    final String versionName;

    IgnoreVersionOnDismissListener(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SharedPrefs.putString("ignore_version_name", versionName);
    }
}
