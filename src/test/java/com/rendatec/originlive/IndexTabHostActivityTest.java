/*
 * Drives the tab host against the server's version data. An offered update is downloaded and
 * handed to the package installer. A manual check of the current version toasts that it is the
 * latest. A version the user ignored is offered again only on a manual check.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rendatec.originlive.baclivev2.bean.UpdateVersionResp;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The tab host, its silent version check and the update download. */
public class IndexTabHostActivityTest extends AppTestCase {

    static boolean shown(Activity a, int id) {
        // A tab's views may not be inflated yet, so a missing view counts as not shown.
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    static IndexTabHostActivity offered(int versionCode, String versionName, byte[] apk) throws Exception {
        server.setVersion(versionCode, versionName, "0", "新的功能", apk);
        final IndexTabHostActivity tabs = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        // The version check runs by itself at startup; the wait ends once its update dialog is on
        // screen.
        waitFor(() -> tabs.materialDialog != null && tabs.materialDialog.isShowing());
        return tabs;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "the apk of 2.0".getBytes("UTF-8");
        IndexTabHostActivity tabs = offered(2, "2.0", apk);
        tabs.materialDialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = started(tabs, Intent.ACTION_VIEW);
        // The installer intent must carry the APK MIME type, and its file must hold exactly the
        // bytes the server served.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void threeTabsOpenAndAManualCheckOfTheSameVersionSaysLatest() throws Exception {
        server.setVersion(1, "1.0", "0", "", new byte[0]);
        final IndexTabHostActivity tabs = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        waitFor(() -> shown(tabs, R.id.my_live_tv_add_head));
        tabs.footTab.performClick();
        // Each wait also requires the previous tab's view to be hidden, so it proves the tab
        // really switched rather than matching an earlier state.
        waitFor(() -> shown(tabs, R.id.vp_content) && !shown(tabs, R.id.my_live_tv_add_head));
        tabs.settingTab.performClick();
        waitFor(() -> shown(tabs, R.id.setting_rl_version_update) && !shown(tabs, R.id.vp_content));
        tabs.findViewById(R.id.setting_rl_version_update).performClick();
        final String latest = tabs.getString(R.string.is_latest_version);
        waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anIgnoredVersionIsOfferedAgainOnlyOnAManualCheck() throws Exception {
        IndexTabHostActivity tabs = offered(3, "3.0", new byte[1]);
        tabs.materialDialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button records the declined version name in shared preferences.
        waitFor(() -> "3.0".equals(SharedPrefs.getString("ignore_version_name", "")));
        MaterialDialog ignored = tabs.materialDialog;
        UpdateVersionResp again = new UpdateVersionResp();
        again.android_version_code = 3;
        again.android_version = "3.0";
        again.android_force_update = "0";
        // Built with false, the callback keeps the existing dialog for the ignored version; built
        // with true, it shows a new dialog anyway.
        new VersionCheckCallback(tabs, UpdateVersionResp.class, false).onSuccess(again);
        assertSame(ignored, tabs.materialDialog);
        new VersionCheckCallback(tabs, UpdateVersionResp.class, true).onSuccess(again);
        assertTrue(tabs.materialDialog != ignored && tabs.materialDialog.isShowing());
    }
}
