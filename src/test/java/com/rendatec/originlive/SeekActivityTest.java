/*
 * Tests SeekActivity, the search screen, against the stub server. newLive creates a channel by
 * posting new_channel to live_pt.action and returns the liveID from the JSON reply, so the search
 * has a live to find. The first test follows typing, the suggestion list, picking a suggestion,
 * opening the result in WatchLiveActivity and sharing it to a WeChat friend, which is checked
 * through the request WXAPIFactory recorded. The second covers an empty keyword, a keyword with no
 * match and the go-home button.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class SeekActivityTest extends AppTestCase {

    public static String newLive(String name) throws Exception {
        String reply = post("http://live.service.example:80/live_pt.action", "cmd", "new_channel",
                "deviceID", MyApplication.deviceId, "liveName", name, "liveStreamName", "720P", "liveType", "1",
                "createTime", "2016-05-01 10:00:00", "location", "宇宙银河系地球村", "isRecord", "1");
        return new JSONObject(reply).getJSONObject("result").getString("liveID");
    }

    /** Real bitmaps: a cover that is no file decodes to none, which legacy bitmaps never do. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void typedWordSuggestsLivesAndAResultOpensInThePlayerOrIsShared() throws Exception {
        installWeChat();
        String id = newLive("周末音乐会");
        final SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();

        seek.seekText.setText("音乐");
        // Typing alone brings up suggestions; the wait holds until the list is shown with exactly
        // the one matching name.
        waitFor(() -> seek.matchListView.getVisibility() == View.VISIBLE && seek.matchAdapter.getCount() == 1);
        assertEquals("周末音乐会", seek.matchAdapter.getItem(0));

        // a word with no suggestion: the empty state, and the list's words change on the main thread only
        seek.seekText.setText("音乐x");
        waitFor(() -> seek.emptyLayout.getVisibility() == View.VISIBLE);
        // The adapter still holds the earlier word while the empty state is shown.
        assertEquals(1, seek.matchAdapter.getCount());
        seek.seekText.setText("音乐");
        waitFor(() -> seek.matchListView.getVisibility() == View.VISIBLE);

        // Picking suggestion 0 copies it into the field, hides the suggestions and shows the
        // results.
        seek.matchListView.performItemClick(null, 0, 0);
        waitFor(() -> seek.liveAdapter.getChildrenCount(0) == 1 && seek.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, seek.matchListView.getVisibility());
        assertEquals("周末音乐会", seek.seekText.getText().toString());

        // The row is built directly from the adapter for group 0, child 0, and its buttons are
        // clicked on that row.
        View row = seek.liveAdapter.getChildView(0, 0, true, null, seek.resultListView);
        row.findViewById(R.id.home_list_item_iv_in_live).performClick();
        Intent watch = shadowOf(seek).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
        LiveBean live = (LiveBean) watch.getSerializableExtra("live_info_livedata");
        assertEquals(id, live.LiveID);
        // The player receives the RTMP play address the server gives this live.
        assertEquals(server.state().live(Integer.parseInt(id)).playRtmp(), live.PlayUrl);

        // shared to a friend: the live's share link, with the default thumbnail for its cover URL
        row.findViewById(R.id.more_iv).performClick();
        // The share choices appear in a popup window, and its WeChat entry sends the request
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin_layout).performClick();
        SendMessageToWX.Req sent = WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(server.state().live(Integer.parseInt(id)).shareUrl(), ((WXVideoObject) sent.message.mediaObject).videoUrl);
    }

    @Test
    public void noMatchShowsTheEmptyStateAndGoHomeAnswers401() throws Exception {
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        seek.startButton.performClick();
        // An empty keyword is refused with a toast before any search.
        assertEquals(seek.getString(R.string.keywords_cannot_empty), ShadowToast.getTextOfLatestToast());

        seek.seekText.setText("没有这个直播");
        seek.startButton.performClick();
        waitFor(() -> seek.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, seek.resultLayout.getVisibility());

        seek.goHomeView.performClick();
        // Go home finishes the screen with result code 401.
        assertEquals(401, shadowOf(seek).getResultCode());
        assertEquals(true, seek.isFinishing());
    }
}
