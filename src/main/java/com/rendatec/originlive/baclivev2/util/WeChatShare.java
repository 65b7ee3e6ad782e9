/*
 * Shares a live room to WeChat as a webpage message. When the WeChat app is missing a toast is
 * shown; otherwise the app is registered with the SDK, the page is built from the room's ShareUrl,
 * a thumbnail is taken from the image loader's memory cache, its disk cache or the bundled logo,
 * fitThumbnail shrinks it, and the request goes to the chat or timeline scene.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.views.SharePopupHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 微信分享类
 *
 */
public class WeChatShare {
    /**
     * Replaced on every share that passes the install check, so it holds the API object of the
     * latest share.
     */
    public static IWXAPI wxApi = null;
	/**
	 * 
	 * 在字符串后添加当前时间戳
	 */
	public static String withTimestamp(String str) {
		// Null input yields the bare millisecond count, so the result is never null and differs
		// between calls made in different milliseconds.
		if (str == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return str + System.currentTimeMillis();
		}
	}

	/**
	 * 微信分享链接
	 * 
	 * @param activity
	 *            Activity
	 * @param data
	 *            直播间房间数据
	 * @param isFriends
	 *            是否分享微信朋友圈（1朋友圈，0朋友）
	 */
	public static void shareWebpage(Activity activity, HomeListJavaBean.Data data, boolean isFriends) {

        if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
        	Toast.makeText(activity, R.string.no_weixin_tip, Toast.LENGTH_SHORT).show();
        }
        else {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信 
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = data.ShareUrl;
		final String image_url = data.PicUrl;

		
		Bitmap bitmap = null;
		// A memory-cache miss leads to decoding the disk-cache file; the decodeSampledBitmap
		// result survives only if that file read throws.
		List<Bitmap> bitmas = MemoryCacheUtils.findCachedBitmapsForImageUri(image_url, MyApplication
				.getInstance().getImageLoader().getMemoryCache());
		Log.d("ShareDebug", "bitmaps");
		if(ListUtils.isEmpty(bitmas)){
			Log.d("ShareDebug", "load from disk cache successful!");
			bitmap = SharePopupHelper.decodeSampledBitmap(image_url,
					120, 120);
			File f = MyApplication.getInstance()
					.getImageLoader().getDiskCache()
					.get(image_url);
			try (FileInputStream in = new FileInputStream(f.getAbsoluteFile())) {
				bitmap = BitmapFactory.decodeStream(in);
				MyApplication.getInstance().getImageLoader().getMemoryCache()
						.put(image_url, bitmap);// 若从缓存拿到，则放回缓存
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}else{
			Log.i("ShareLog", "若从缓存拿到，则放回缓存");
			// When the memory cache holds several bitmaps for this URL, only the first is used.
			bitmap = bitmas.get(0);
		}

		WXMediaMessage msg = new WXMediaMessage(webpage);
		
		// An empty image URL also forces the logo, even when a bitmap was found.
		if(bitmap==null || TextUtils.isEmpty(image_url)){
			Resources res = activity.getResources();
			BitmapDrawable bd = (BitmapDrawable) res.getDrawable(R.drawable.logo);
			bitmap = bd.getBitmap();
			msg.thumbData = ImageUtils.toPngBytes(bitmap);
		}

		fitThumbnail(activity, msg, bitmap);
	
		
		// The emptiness test uses the trimmed name but the title keeps data.LiveName untrimmed; a
		// blank or all-space name gets the fixed default title.
		String trim = data.LiveName.trim().toString();
		msg.title = TextUtils.isEmpty(trim) ? "一拍直播" : data.LiveName;
		msg.description = activity.getResources().getString(
				R.string.share_default_description);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A transaction id of "webpage" followed by the current milliseconds.
		req.transaction = withTimestamp("webpage");
		req.message = msg;
		if (isFriends) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		wxApi.sendReq(req);
		
        }
	}

	private static void fitThumbnail(Activity activity, WXMediaMessage msg, Bitmap bitmap) {
		msg.thumbData = ImageUtils.toPngBytes(bitmap);
		// Integer division: the loop runs while the PNG is 32768 bytes or more, e.g. 40000 bytes
		// gives 39 > 31 and another scaling pass, while 32767 bytes gives 31 and stops.
		while (msg.thumbData.length / 1024 > 31) {
			bitmap = ImageUtils.scaleBitmap(bitmap, 80);
			msg.thumbData = ImageUtils.toPngBytes(bitmap);
		}

	}
}
