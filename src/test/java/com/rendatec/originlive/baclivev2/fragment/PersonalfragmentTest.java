/*
 * Checks the personal page in the tab host: it loads the phone's recordings into a grid and a list
 * that share a pager, and it updates the avatar when the settings screen returns. The live is made
 * and moved through its statuses on the server before the page is added, so the first load finds
 * it.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.SeekActivityTest;
import com.rendatec.originlive.SettingActivity;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PersonalfragmentTest extends AppTestCase {

    @Test
    public void listsThePhonesRecordingsInGridAndListAndTakesTheAvatarBackFromSettings() throws Exception {
        String id = SeekActivityTest.newLive("昨天的直播");
        // Moves the live to status 1 and then 2, in that order, so it counts as one of the listed
        // recordings.
        for (String status : new String[]{"1", "2"}) {
            post("http://live.service.example:80/live_pt.action", "cmd", "up_channel_status", "liveID", id, "status", status);
        }
        IndexTabHostActivity host = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        final Personalfragment personal = new Personalfragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, personal).commitNow();
        // Both adapters fill in the background, so the test waits until each has exactly one row.
        waitFor(() -> personal.gridAdapter.getCount() == 1 && personal.listAdapter.getCount() == 1);

        // The radio buttons and the pager stay in step both ways: the list radio turns to page 1,
        // and setting page 0 checks the grid radio.
        personal.listRadio.performClick();
        assertEquals(1, personal.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, personal.listView.getVisibility());
        personal.viewPager.setCurrentItem(0);
        assertEquals(true, personal.gridRadio.isChecked());
        assertEquals(View.VISIBLE, personal.gridView.getVisibility());

        personal.settingButton.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // The support library packs a fragment's index into the upper bits of the request code, so
        // only the low 16 bits hold the page's 501.
        assertEquals(501, settings.requestCode & 0xffff);
        // The path is set before the result arrives, since the page reads it on return and saves
        // it as iconpath.
        AppConfig.setAvatarPath("/sdcard/bac/cropimg.jpg");
        shadowOf(host).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("/sdcard/bac/cropimg.jpg", personal.headImage.getTag());
        assertEquals("/sdcard/bac/cropimg.jpg", new PrefsStore().getString("iconpath", null));
    }
}
