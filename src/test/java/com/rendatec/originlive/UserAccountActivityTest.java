/*
 * Drives the launcher screen through its three start-up routes against the test server. A first
 * launch goes through the guide pager to the profile form. A device whose nickname the server
 * already knows goes straight to the tab host. A profile request that never gets an answer still
 * reaches the tab host after a timeout. Each test builds the splash with Robolectric, reads the
 * next started intent through started, and builds that activity from it where it checks further.
 * The ONE_START_APP preference picks between the first-launch route and the returning one.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.ConnectionPool;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash (the launcher), the guide, the profile check. */
public class UserAccountActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheGuideThenTheProfileForm() throws Exception {
        UserAccountActivity splash = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        Intent guide = started(splash, NavigationActivity.class.getName());
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        // The start button stays hidden on the first pages and shows once the pager is set to item
        // 3.
        assertEquals(View.GONE, nav.startButton.getVisibility());
        nav.guidePager.setCurrentItem(3);
        assertEquals(View.VISIBLE, nav.startButton.getVisibility());
        nav.startButton.performClick();
        Intent form = started(nav, OrganizingDataActivity.class.getName());
        PersonalInfoResp none = (PersonalInfoResp) form.getSerializableExtra("organizingdata");
        assertTrue(none.result.data.isEmpty());
        // The guide writes the first-launch flag as false. Had it never been written, the default
        // true passed here would come back.
        assertEquals(false, SharedPrefs.getBoolean("ONE_START_APP", true));
    }

    @Test
    public void aKnownProfileGoesFromTheSplashToTheTabs() throws Exception {
        // Registers a nickname for this device's id before the splash starts, so its profile
        // lookup finds one and it skips the form.
        post("http://api.example:80/api_pt.action", "cmd", "up_device_info", "deviceID", MyApplication.deviceId,
                "nikeName", "小明");
        SharedPrefs.putBoolean("ONE_START_APP", false);
        UserAccountActivity splash = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        started(splash, IndexTabHostActivity.class.getName());
        assertEquals("小明", SharedPrefs.getString("anchor_name", ""));
        assertTrue(SharedPrefs.getBoolean("exsit_nickname_and_head", false));
    }

    @Test
    public void unansweredProfileRequestFallsBackToTheTabs() throws Exception {
        SharedPrefs.putBoolean("ONE_START_APP", false);
        ServerSocket silent = new ServerSocket(0);
        // Points the HTTP proxy at a socket that never accepts or answers, so the request hangs.
        // Evicting the pool keeps a pooled connection to the real test server from being reused.
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        ConnectionPool.getDefault().evictAll();
        try {
            final UserAccountActivity splash = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
            // Once message 10 is queued, idling the main looper by 3 seconds runs it without
            // waiting in real time. The splash then starts the tab host on its own.
            waitFor(() -> splash.handler.hasMessages(10));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            started(splash, IndexTabHostActivity.class.getName());
            assertTrue(splash.jumped);
        } finally {
            // Restores the proxy port to the test server's so later tests reach it. This runs even
            // when an assertion above fails.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            silent.close();
        }
    }
}
