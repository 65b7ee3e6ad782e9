/*
 * Shows a share popup anchored to a view and, on a click, sends the current live video to WeChat
 * through the given IWXAPI. show stores the activity, live info, API and cover path that the click
 * handler and shareVideo read later, so show must run before any click. The popup itself is built
 * on the first show and reused afterwards. shareVideo builds a video message from the live's
 * release address and name, with a PNG thumbnail from the cover that it shrinks, or swaps for a
 * bundled image, to keep it under 32768 bytes.
 */
package com.rendatec.originlive.baclivev2.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Share popup with two share targets and a close button. Clicks use the activity, live info, API
 * and cover from the most recent show call.
 */
public class SharePopupHelper implements View.OnClickListener {

    private PopupWindow popupWindow;
    private int popupHeight;

    private IWXAPI wxApi;
    private Activity activity;
    private LiveInfo liveInfo;
    private String imagePath;
    /**
     * Target thumbnail edge in pixels for the first decode attempt; the retry halves it to 60.
     */
    private int thumbSize = 120;

    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Integer division floors each ratio before ceil runs; e.g. a 1000x800 image with a 120
        // target gives 8 and 6, so inSampleSize is 8.
        int outWidth = (int) Math.ceil(options.outWidth / reqWidth);
        int outHeight = (int) Math.ceil(options.outHeight / reqHeight);
        // Sampling happens only when both ratios exceed 1; e.g. 1000x100 gives 8 and 0, so that
        // image decodes at full size.
        if (outWidth > 1 && outHeight > 1) {
            if (outWidth > outHeight) {
                options.inSampleSize = outWidth;
            } else {
                options.inSampleSize = outHeight;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Builds a transaction id from the prefix followed by the current milliseconds, or from the
     * milliseconds alone when the prefix is null.
     */
    private String withTimestamp(String src) {
        if (src == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(src).append(System.currentTimeMillis());
        return stringBuilder.toString();
    }

    /**
     * show must have run first to set liveInfo, activity and wxApi.
     */
    public void shareVideo(int scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = liveInfo.getReleaseAddr();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = liveInfo.getLiveName();
        msg.description = activity.getResources().getString(R.string.share_default_description);
        // A cover that gives no bitmap (none, or not a file) shares the default image.
        Bitmap tmpBmp = imagePath == null ? null : decodeSampledBitmap(imagePath, thumbSize, thumbSize);
        if (tmpBmp == null) {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fenxianglog);
            msg.thumbData = BitmapUtils.toPngBytes(thumb, true);
        } else {
            msg.thumbData = BitmapUtils.toPngBytes(tmpBmp, true);
            // fall back to a smaller thumbnail, then to the default image, when the data is too large
            if (msg.thumbData.length >= 32768) {
                // The second try samples against a 60px target, so the encoded PNG is usually much
                // smaller.
                tmpBmp = decodeSampledBitmap(imagePath, thumbSize / 2, thumbSize / 2);
                msg.thumbData = BitmapUtils.toPngBytes(tmpBmp, true);
                if (msg.thumbData.length >= 32768) {
                    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fenxianglog);
                    msg.thumbData = BitmapUtils.toPngBytes(thumb, true);
                }
            }
        }

        // The scene value from onClick decides whether WeChat posts to the timeline or to a chat.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = withTimestamp("video");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * The stored activity, live info, API and cover replace those from any earlier call and are
     * what the next click uses.
     */
    public void show(Activity context, View anchor, int width, LiveInfo live, IWXAPI api, String cover) {
        activity = context;
        liveInfo = live;
        wxApi = api;
        imagePath = cover;
        // The popup is half the given width; e.g. 600 becomes 300.
        width = width * 1 / 2;
        if (popupWindow == null) {
            LayoutInflater infater = context.getLayoutInflater();
            View content = infater.inflate(R.layout.share_dialog, null);
            // The width is fixed here on the first call; on later calls the width only affects the
            // horizontal position.
            popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Measuring with unspecified specs gives the content's natural height, used later to
            // place the popup above the anchor.
            content.measure(0, 0);
            popupHeight = content.getMeasuredHeight();
            content.findViewById(R.id.friend_layout).setOnClickListener(this);
            content.findViewById(R.id.weixin_layout).setOnClickListener(this);
            content.findViewById(R.id.close_view).setOnClickListener(this);
        }
        popupWindow.update();
        // Example: a non-group anchor at (400, 1000) that is 80 wide, with a 300-wide popup 200
        // tall, gives centre 440 and a popup at (290, 800), just above the anchor.
        if (!(anchor instanceof ViewGroup)) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int centerX = location[0] + anchor.getWidth() / 2;
            popupWindow.showAtLocation(
                    anchor, Gravity.NO_GRAVITY, centerX - width / 2, location[1] - popupHeight);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Returns true only when a showing popup was actually dismissed.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Both share targets check for WeChat first and close the popup whether or not sharing
        // ran.
        switch (view.getId()) {
            case R.id.friend_layout:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(view.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                }else {
                    shareVideo(SendMessageToWX.Req.WXSceneTimeline);
                }
                dismissPopup();
                break;
            case R.id.weixin_layout:
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(view.getContext(), R.string.weixin_not_installed, Toast.LENGTH_LONG).show();
                }else {
                    shareVideo(SendMessageToWX.Req.WXSceneSession);
                }
                dismissPopup();
                break;
            case R.id.close_view:
                dismissPopup();
                break;
            default:
                break;
        }
    }
}
