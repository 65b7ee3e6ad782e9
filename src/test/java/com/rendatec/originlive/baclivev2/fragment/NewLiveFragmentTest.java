/*
 * Drives the new-live form on tab 0 of the tab host through its clicks, and checks what reaches
 * the test server, the stored preferences and the screens it opens. form() builds the tab host and
 * returns the form fragment. start() types a title and presses start. live() and savedLive() tie
 * an intent or a direct request to a live in the server's state. Each test calls form() first,
 * because start() and every view lookup read the tabs field it sets.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.NewLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * Tab 0's form makes a live on the server and opens the broadcast screen with it. Real
 * bitmaps: the share shrinks its thumbnail until its PNG is small, which legacy bitmaps never are.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLiveFragmentTest extends AppTestCase {
    /**
     * Set by form(); each call replaces it with a fresh tab host and leaves the earlier one as it
     * was.
     */
    ActivityController<IndexTabHostActivity> tabs;
    /**
     * Only the first test builds the broadcast screen; JUnit makes a new instance for each test,
     * so elsewhere this stays null and leave() skips it.
     */
    ActivityController<NewLiveActivity> broadcast;

    @After
    public void leave() {
        // Runs the broadcast screen through the rest of its lifecycle so it does not stay alive
        // after the test.
        if (broadcast != null) {
            broadcast.pause().stop().destroy();
        }
    }

    /** Tab 0 of the tab host, the form of a new live. */
    NewLiveFragment form() throws Exception {
        tabs = Robolectric.buildActivity(IndexTabHostActivity.class).setup();
        // The start button may not exist yet when setup() returns, so this waits for the form's
        // view before looking the fragment up by its tag.
        waitFor(() -> tabs.get().findViewById(R.id.my_live_start_live) != null);
        return (NewLiveFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("NewLiveFragment");
    }

    /**
     * Needs form() first. Validation and the server request happen on the click, and the tests
     * read the outcome from toasts, started intents and server state.
     */
    void start(String title) {
        ((EditText) tabs.get().findViewById(R.id.my_live_live_name)).setText(title);
        tabs.get().findViewById(R.id.my_live_start_live).performClick();
    }

    static State.Live live(Intent intent) {
        // The opened screen gets its live as a serialized bean under "startlvie"; the id inside is
        // a string, parsed here to find the same live in the server's state.
        StartLiveBean bean = (StartLiveBean) intent.getSerializableExtra("startlvie");
        return server.state().live(Integer.parseInt(bean.result.data.liveID));
    }

    /** A live of this phone made on the server before the form is opened. */
    static int savedLive(String name) throws Exception {
        // Goes straight to the server instead of through the form, so the form later finds an
        // existing live.
        String json = post("http://live.service.example:80/live_pt.action", "cmd", "new_channel",
                "deviceID", MyApplication.deviceId, "liveName", name, "isRecord", "1");
        // The new id sits inside the reply's result object; a reply without it throws
        // JSONException and fails the test.
        return new JSONObject(json).getJSONObject("result").getInt("liveID");
    }

    @Test
    public void theFormWithACoverStartsTheBroadcastOfItsLive() throws Exception {
        final NewLiveFragment form = form();
        tabs.get().findViewById(R.id.my_live_tv_add_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more_menu_chose_from_gallery).performClick();
        ShadowActivity host = shadowOf(tabs.get());
        Intent gallery = host.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given the bytes behind the picked URI, so reading the photo
        // works without a media store.
        shadowOf(tabs.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("a photo".getBytes("UTF-8")));
        // Returning the gallery result makes the form start a crop for a result, so the crop
        // intent is the next one read.
        host.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = host.getNextStartedActivityForResult().intent;
        assertEquals(15, crop.getIntExtra("aspectX", 0));
        assertEquals(8, crop.getIntExtra("aspectY", 0));
        // The crop result hands back the same image-path the form asked it to write.
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", crop.getStringExtra("image-path")));
        // The cover uploads in the background; picUrl becomes an http URL only after the upload
        // answers.
        waitFor(() -> form.picUrl.startsWith("http://"));
        // the title reads on the white form, and "add a cover" no longer shows over the cover
        assertEquals(Color.BLACK, ((EditText) tabs.get().findViewById(R.id.my_live_live_name)).getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, ((TextView) tabs.get().findViewById(R.id.my_live_tv_add_head)).getCurrentTextColor());

        tabs.get().findViewById(R.id.new_live_tv_recording_switch).performClick();
        // The location switch needs an address, so this waits for the form to hold one before
        // pressing it.
        waitFor(() -> form.locationAddress != null);
        tabs.get().findViewById(R.id.new_live_tv_location_switch).performClick();
        // a reservation waiting does not take over this live's broadcast
        SharedPrefs.putBoolean("orderstate", true);
        start("周末音乐会");
        Intent opened = started(tabs.get(), NewLiveActivity.class.getName());
        final State.Live live = live(opened);
        assertEquals("周末音乐会", live.name);
        assertEquals("0", live.isRecord);
        assertEquals("39.9042,116.4074", live.location);
        // The cover reaches the server's live asynchronously, so this waits instead of asserting.
        waitFor(() -> form.picUrl.equals(live.cover));
        // The form stores the live's id, name, local cover path and recording choice for the next
        // launch; the choice is the same "0" the server got.
        assertEquals("" + live.id, SharedPrefs.getString("live_id", ""));
        assertEquals("周末音乐会", SharedPrefs.getString("live_name", ""));
        assertEquals(crop.getStringExtra("image-path"), SharedPrefs.getString("live_local_pic", ""));
        assertEquals("0", SharedPrefs.getString("live_recording", ""));

        // Built from the exact intent the form started, so the screen reads the same live.
        broadcast = Robolectric.buildActivity(NewLiveActivity.class, opened).setup();
        final View status = broadcast.get().findViewById(R.id.status_layout);
        // Waits for both the screen's status bar and status 1 on the server's live.
        waitFor(() -> status.getVisibility() == View.VISIBLE && live.status == 1);

        // the next launch of the form has the saved cover, which the next start sends again
        assertEquals(live.cover, form().picUrl);
    }

    @Test
    public void aTitleTooLongOrWithSymbolsIsRefused() throws Exception {
        form();
        // Counting first lets the last line show that neither refused title reached the server.
        int before = server.state().lives(MyApplication.deviceId).size();
        start("今晚！");
        assertEquals("标题不能含有特殊符号", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one over the limit of twenty.
        start("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("标题不能超过二十个字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tabs.get()).getNextStartedActivity());
        assertEquals(before, server.state().lives(MyApplication.deviceId).size());
    }

    @Test
    public void withoutAPositionLocationStaysOff() throws Exception {
        // Location is turned off before the form is built, so the form never gets a position.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(false);
        form();
        // Lets work posted to the main thread run before the switch is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.get().findViewById(R.id.new_live_tv_location_switch).performClick();
        assertEquals("定位失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedLiveIsEditedNotMadeAgain() throws Exception {
        int id = savedLive("旧标题");
        int before = server.state().lives(MyApplication.deviceId).size();
        // Storing the existing id as the saved live makes start edit that live.
        SharedPrefs.putString("live_id", "" + id);
        form();
        start("新标题");
        Intent opened = started(tabs.get(), NewLiveActivity.class.getName());
        assertEquals(id, live(opened).id);
        assertEquals("新标题", live(opened).name);
        // The count is unchanged because the edit renamed the live instead of making a second one.
        assertEquals(before, server.state().lives(MyApplication.deviceId).size());
    }

    @Test
    public void aServerFailureShowsTheFailureToast() throws Exception {
        // A saved id makes start take the edit path, and for 999 the test expects the server to
        // refuse it.
        SharedPrefs.putString("live_id", "999");
        form();
        start("新标题");
        final String failure = tabs.get().getString(R.string.create_live_failure);
        // The failure toast comes only after the server answers, so this waits for it.
        waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tabs.get()).getNextStartedActivity());
    }

    @Test
    public void aChosenShareNeedsWeChatAndGoesOutBeforeTheBroadcastOpens() throws Exception {
        form();
        View wechat = tabs.get().findViewById(R.id.my_live_share_wechat);
        // Without WeChat installed, choosing the share only shows a toast.
        wechat.performClick();
        assertEquals(tabs.get().getString(R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());

        installWeChat();
        // Cleared so that the wait below sees only the request this start sends.
        WXAPIFactory.lastRequest = null;
        wechat.performClick();
        start("分享的直播");
        waitFor(() -> WXAPIFactory.lastRequest != null);
        // The share goes to a chat session, and its link is the share URL of the phone's first
        // live on the server.
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastRequest.scene);
        assertEquals(server.state().lives(MyApplication.deviceId).get(0).shareUrl(),
                ((WXWebpageObject) WXAPIFactory.lastRequest.message.mediaObject).webpageUrl);
        assertNull(shadowOf(tabs.get()).getNextStartedActivity());
        // Pausing and resuming the host, as coming back from the share does, is what opens the
        // broadcast screen.
        tabs.pause().resume();
        started(tabs.get(), NewLiveActivity.class.getName());
    }
}
