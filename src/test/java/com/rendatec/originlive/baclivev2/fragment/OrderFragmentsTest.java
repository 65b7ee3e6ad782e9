/*
 * Exercises the two reservation pages that can fill the tab host's container: the list page for
 * the one stored reservation, and the page shown when there is none. reserve() makes a reservation
 * on the test server, reads it back into a StartLiveBean and saves it on the phone; the list page
 * reads its title, time and ids from that saved state. show() adds a page to a real tab host so
 * the page can reach the host and its tabs. The tests follow each click to the share SDK's last
 * request, the started intents and the server's records.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.MyLiveActivity;
import com.rendatec.originlive.OrderLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ui.wheelview.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class OrderFragmentsTest extends AppTestCase {

    /** The tab host with the fragment shown in its container, as NoOrderFragment's cast expects. */
    static IndexTabHostActivity show(Fragment fragment) {
        IndexTabHostActivity host = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        // commitNow() adds the page synchronously, so its views exist when show() returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        return host;
    }

    /** A reservation made on the server and stored on the phone, as OrderLiveActivity leaves it. */
    static State.Live reserve() throws Exception {
        String live_pt = "http://live.service.example:80/live_pt.action";
        // Only the id is taken from the create reply, and it stays a string for the info request.
        String id = new JSONObject(post(live_pt, "cmd", "new_channel", "deviceID", MyApplication.deviceId,
                "liveName", "周六的直播", "liveMakeTime", "2030-06-01 20:00:00", "createTime", "2030-05-01 10:00:00",
                "location", "北京", "isRecord", "1")).getJSONObject("result").getString("liveID");
        // The info reply is parsed into the same bean type the app saves, so the stored
        // reservation matches the server's record.
        StartLiveBean bean = new Gson().fromJson(post(live_pt, "cmd", "info_channel", "liveID", id), StartLiveBean.class);
        LiveInfoStore.getInstance().saveLiveInfo(bean, null, "北京");
        return server.state().live(Integer.parseInt(id));
    }

    @Test
    public void theStoredReservationIsSharedStartedInMyLiveActivityAndDeleted() throws Exception {
        installWeChat();
        // This static flag is reset so that the later wait shows this test's start set it.
        MyLiveActivity.isLive = false;
        final State.Live live = reserve();

        OrderListFragment order = new OrderListFragment();
        IndexTabHostActivity host = show(order);
        assertEquals("周六的直播", order.mLiveName.getText().toString());
        assertEquals("2030-06-01 20:00:00", order.mLiveTime.getText().toString());

        order.mSharedLive.performClick();
        // The share choice opens a popup window, and its WeChat row sends the request read on the
        // next line.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin_layout).performClick();
        assertEquals(live.shareUrl(), ((WXVideoObject) WXAPIFactory.lastRequest.message.mediaObject).videoUrl);

        order.mStartLive.performClick();
        Intent start = shadowOf(host).getNextStartedActivity();
        // The start click passes the live's push address to the next screen.
        assertEquals(live.pushAddr(), start.getStringExtra("pushAddr"));
        MyLiveActivity my = Robolectric.buildActivity(MyLiveActivity.class, start).setup().get();
        my.findViewById(R.id.my_live_start_live).performClick();
        // The live starts only once that screen's start button is pressed; the wait covers both
        // the flag and the server status.
        waitFor(() -> MyLiveActivity.isLive && live.status == 1);

        order.mDeletLive.performClick();
        // Deleting asks for confirmation, and only the OK button removes the live.
        order.confirmDialog.okButton.performClick();
        waitFor(() -> server.state().live(live.id) == null);
        assertEquals("", LiveInfoStore.getInstance().getLiveId());
        // Read with a default of true, so false shows the flag was written and not merely absent.
        assertEquals(false, new PrefsStore().getBoolean("orderstate", true));
    }

    @Test
    public void anEditedReservationIsTheOneStarted() throws Exception {
        final State.Live old = reserve();
        OrderListFragment order = new OrderListFragment();
        IndexTabHostActivity host = show(order);
        order.mEditingLive.performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        final OrderLiveActivity form = Robolectric.buildActivity(OrderLiveActivity.class, edit).setup().get();
        ((WheelView) form.findViewById(R.id.order_year)).setCurrentItem(1);
        form.findViewById(R.id.order_finish).performClick();
        // Finishing replaces the reservation, so the old live is gone from the server once the
        // form closes.
        waitFor(() -> form.isFinishing() && server.state().live(old.id) == null);
        // The host gets the edit result the way the system would deliver it on return.
        shadowOf(host).receiveResult(edit, Activity.RESULT_OK, null);

        order.mStartLive.performClick();
        // The stored id now points at the replacement, so the started screen must carry that
        // live's push address.
        String pushAddr = server.state().live(Integer.parseInt(LiveInfoStore.getInstance().getLiveId())).pushAddr();
        assertEquals(pushAddr, shadowOf(host).getNextStartedActivity().getStringExtra("pushAddr"));
    }

    @Test
    public void noOrderAddsOneOrGoesBackToTheLiveTab() throws Exception {
        NoOrderFragment none = new NoOrderFragment();
        IndexTabHostActivity host = show(none);
        none.addOrderView.performClick();
        assertEquals(OrderLiveActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Read with a default of true, so false shows the page wrote the flag.
        assertEquals(false, new PrefsStore().getBoolean("isorderlist", true));

        // Switches to the settings tab first so that going back to the live tab is a real change.
        host.findViewById(R.id.rbtn_setting).performClick();
        none.myLiveView.performClick();
        // The switch back is posted, so the looper runs before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, ((RadioButton) host.findViewById(R.id.rbtn_live)).isChecked());
        assertEquals(false, host.getSupportFragmentManager().findFragmentByTag("NewLiveFragment").isHidden());
        assertEquals(true, host.getSupportFragmentManager().findFragmentByTag("SettingFragment").isHidden());
    }
}
