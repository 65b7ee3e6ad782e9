/*
 * Sends each server operation as an asynchronous HTTP request, building a new OkHttpClient for
 * every call. Most methods post a form whose cmd field names the operation, add their arguments
 * and often the shared MyApplication.deviceId, then enqueue the call so the method returns before
 * any reply arrives. Replies go to the caller's ResponseCallback, except editChannel, which
 * reports through a Handler, and uploadDevicePic, which takes a plain OkHttp Callback. Some
 * methods cap connect, read and write at 8 seconds each, while the rest keep OkHttp's default
 * timeouts. MyApplication.deviceId must be set before calling any method that reads it.
 */
package com.rendatec.originlive.baclivev2.api;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.bean.DeleteRecordResp;
import com.rendatec.originlive.baclivev2.bean.InfoChannelResp;
import com.rendatec.originlive.baclivev2.bean.LiveRecordsResp;
import com.rendatec.originlive.baclivev2.bean.MigrateCodeResp;
import com.rendatec.originlive.baclivev2.bean.MoveAccountResp;
import com.rendatec.originlive.baclivev2.bean.MyVideosResp;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.bean.UpdateVersionResp;
import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.concurrent.TimeUnit;

/**
 * Holds only static methods and keeps no fields, so every call builds its own client, form and
 * request from scratch.
 */
public class ApiRequests {

    /**
     * Joins the prefix and the release string with no space between them, so a release of "9"
     * yields "android OS9" as the os_Type value.
     */
    private static String osVersion() {
        return "android OS" + Build.VERSION.RELEASE;
    }

    /**
     * Asks for one page of this device's videos; pageSize 20 with pageStart 40 posts pageSize=20
     * and pageStart=40 as decimal strings.
     */
    public static void fetchMyVideos(int pageSize, int pageStart, ResponseCallback<MyVideosResp> callback) {
        OkHttpClient client = new OkHttpClient();
        // The three limits apply separately to connecting, to each read and to each write, not to
        // the call as a whole.
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "get_vod_by_deviceID_extra")
                .add("deviceID", MyApplication.deviceId)
                .add("pageSize", String.valueOf(pageSize))
                .add("pageStart", String.valueOf(pageStart))
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        // Logs the request's method and URL at warning level; the form fields are not part of this
        // text.
        android.util.Log.w("NetBusiness", request.toString());
        Call call = client.newCall(request);
        // enqueue runs the call on an OkHttp worker thread and invokes the callback there, so this
        // method returns at once.
        call.enqueue(callback);
    }


    /**
     * Posts cmd down_device_info with only the device id and keeps the client's default timeouts.
     */
    public static void fetchPersonalInfo(ResponseCallback<PersonalInfoResp> callback) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "down_device_info")
                .add("deviceID", MyApplication.deviceId)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Identifies the video by vodID alone; no device id goes into this form.
     */
    public static void deleteVod(String vodId, ResponseCallback<DeleteRecordResp> callback) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "del_vod")
                .add("vodID", vodId)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Sends the same up_device_info command as updateNickname, but always with pic_Url and never
     * with nikeName; the raw Callback gets no parsing or UI-thread hand-off.
     */
    public static void uploadDevicePic(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "up_device_info")
                .add("deviceID", MyApplication.deviceId)
                .add("os_Type", osVersion())
                .add("pic_Url", url)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Picks one of three form bodies so that only fields holding text are sent.
     */
    public static void updateNickname(String picUrl, String nickname,
                                      ResponseCallback<UploadDeviceInfoMsg> callback) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody;

        // This branch runs whenever picUrl is empty, so when both values are empty it still sends
        // nikeName and leaves out pic_Url.
        if (TextUtils.isEmpty(picUrl)) {
            requestBody = new FormEncodingBuilder()
                    .add("cmd", "up_device_info")
                    .add("deviceID", MyApplication.deviceId)
                    .add("os_Type", osVersion())
                    .add("nikeName", nickname)
                    .build();
        } else if(TextUtils.isEmpty(nickname)){
            // Reached only when a picUrl is present, so an empty nickname sends the picture field
            // alone.
            requestBody = new FormEncodingBuilder()
                    .add("cmd", "up_device_info")
                    .add("deviceID", MyApplication.deviceId)
                    .add("os_Type", osVersion())
                    .add("pic_Url", picUrl)
                    .build();
        }else {
            // Both values are present, so the form carries pic_Url and nikeName together.
            requestBody = new FormEncodingBuilder()
                    .add("cmd", "up_device_info")
                    .add("deviceID", MyApplication.deviceId)
                    .add("os_Type", osVersion())
                    .add("pic_Url", picUrl)
                    .add("nikeName", nickname)
                    .build();
        }

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Edits a channel and reports the outcome to the given Handler through HandlerCallback rather
     * than as a typed response.
     */
    public static void editChannel(String liveID, String liveName,
                                   String location, String liveCoverImg, String isRecord, Handler handler) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);


        // An empty liveCoverImg leaves that field out of the form rather than sending it blank;
        // the other five fields are always sent.
        RequestBody requestBody = !TextUtils.isEmpty(liveCoverImg) ? new FormEncodingBuilder()
                .add("cmd", "edit_channel")
                .add("liveID", liveID)
                .add("liveName", liveName)
                .add("location", location)
                .add("liveCoverImg", liveCoverImg)
                .add("isRecord", isRecord)
                .build() : new FormEncodingBuilder()
                .add("cmd", "edit_channel")
                .add("liveID", liveID)
                .add("liveName", liveName)
                .add("location", location)
                .add("isRecord", isRecord)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);

        // The reply body is never parsed into a type; HandlerCallback only turns HTTP success or
        // failure into a message for the handler.
        call.enqueue(new HandlerCallback(handler));

    }



    /**
     * Uses the same paging fields and 8 second limits as fetchMyVideos but lists the device's live
     * records, and logs the request at debug level.
     */
    public static void fetchLiveRecords(int pageSize, int pageStart,
                                        ResponseCallback<LiveRecordsResp> callback) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "get_live_list_by_deviceid")
                .add("deviceID", MyApplication.deviceId)
                .add("pageSize", String.valueOf(pageSize))
                .add("pageStart", String.valueOf(pageStart))
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        android.util.Log.d("NetBusiness", request.toString());
        Call call = client.newCall(request);
        call.enqueue(callback);
    }


    /**
     * With no post body, the builder makes a GET request to a separate action, so neither cmd nor
     * the device id is sent.
     */
    public static void checkUpdateVersion(ResponseCallback<UpdateVersionResp> callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://api.example:80/get_version.action")
                .build();

        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Identifies the live record by liveID alone and keeps the default timeouts.
     */
    public static void deleteLive(String liveId, ResponseCallback<DeleteRecordResp> callback) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "del_live")
                .add("liveID", liveId)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Sends the id under the field name key, paired with cmd get_play_url.
     */
    public static void checkLiveId(String id, ResponseCallback<CheckLiveIdResp> callback) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);

        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "get_play_url")
                .add("key", id)
                .build();
        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Posts over HTTPS on port 443 instead of plain HTTP on port 80.
     */
    public static void migrateCode(String liveID, ResponseCallback<MigrateCodeResp> callback) {
        OkHttpClient client = new OkHttpClient();

        // The history field is added only for a non-empty liveID; otherwise the form holds just
        // cmd and deviceID.
        RequestBody requestBody = !TextUtils.isEmpty(liveID) ? new FormEncodingBuilder()
                .add("cmd", "general_move_code")
                .add("deviceID", MyApplication.deviceId)
                .add("history", liveID)
                .build() : new FormEncodingBuilder()
                .add("cmd", "general_move_code")
                .add("deviceID", MyApplication.deviceId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example:443/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Sends the code together with this device's id to the same HTTPS endpoint that migrateCode
     * uses.
     */
    public static void moveAccount(String moveCode, ResponseCallback<MoveAccountResp> callback ) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "move_device")
                .add("deviceID", MyApplication.deviceId)
                .add("moveCode", moveCode)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example:443/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Goes to a different action on port 8082, with cmd lb and only the liveID.
     */
    public static void fetchRoomId(String liveID, ResponseCallback<RoomIdResp> callback) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "lb")
                .add("liveID", liveID)
                .build();

        Request request = new Request.Builder()
                .url("http://api.example:8082/dispatcher.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Posts cmd info_channel with the liveID under the 8 second limits.
     */
    public static void fetchChannelInfo(String liveID, ResponseCallback<InfoChannelResp> callback) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(8L, TimeUnit.SECONDS);
        client.setReadTimeout(8L, TimeUnit.SECONDS);
        client.setWriteTimeout(8L, TimeUnit.SECONDS);
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", "info_channel")
                .add("liveID", liveID)
                .build();
        Request request = new Request.Builder()
                .url("http://api.example:80/api_pt.action")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
}
