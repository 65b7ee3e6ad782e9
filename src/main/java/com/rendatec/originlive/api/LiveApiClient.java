/*
 * Sends live-channel requests as form posts to one endpoint through HttpUploader and routes their
 * results back as Messages. The single shared instance holds one target Handler, and each request
 * given a non-null handler replaces it, so replies to all pending requests go to the most recently
 * given handler. Create and start replies reach that target through postResult with arg1 0 or 1,
 * while status and delete replies are only logged. handleMessage instead unpacks a ValueHolder
 * wrapping a StringPair and forwards it again under the same what code.
 */
package com.rendatec.originlive.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rendatec.originlive.common.StringPair;
import com.rendatec.originlive.common.ValueHolder;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

public class LiveApiClient extends BaseMessageHandler {

    /** 创建直播表的结果 */
    public static final int CREATE_LIVE_RESULT      = 0X10;
    /**
     * The what codes must stay distinct, because receivers tell replies apart by them alone.
     */
    static final int CATEGORY_RESULT         = 0X30;
    /** 请求推流地址的结果 */
    public static final int START_LIVE_RESULT       = 0X20;
    static final int DELETE_LIVE_RESULT      = 0X50;

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static LiveApiClient instance = new LiveApiClient();

    private LiveApiClient(){};

    public static LiveApiClient getInstance(){
        return instance;
    }

    /** 将结果放到Message上抛 */
    void postResult(int what, int arg1, Object obj) {
        // Sends straight to target with no null check, so a request must have set a handler before
        // its reply arrives. It is called from OkHttp callback threads and hands the result over
        // to the target's own thread.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1; // arg1 == 0 success, arg1 == 1 failed
        msg.obj = obj;
        target.sendMessage(msg);
    }

    /**
     * 创建直播表
     * @param handler      处理结果的handler
     * @param cmd          操作名称，needCreate为false时使用"new_channel"
     */
    public void createLive(Handler handler, String cmd, String deviceId, String liveName, String liveStreamName, int liveType, String liveMakeTime, String createTime, String location, boolean needCreate, String isRecord) {
        // A null handler keeps the previously set target rather than clearing it.
        if (handler != null) {
            this.target = handler;
        }
        RequestBody requestBody = null;
        // With needCreate, the caller's cmd and liveMakeTime are sent. Without it, cmd is fixed to
        // "new_channel" and liveMakeTime is left out; all other fields are the same.
        if (needCreate) {
            requestBody = new FormEncodingBuilder()
                    .add("cmd", cmd)
                    .add("deviceID", deviceId)
                    .add("liveName", liveName)
                    .add("liveStreamName", liveStreamName)
                    .add("liveType", "" + liveType)
                    .add("liveMakeTime", liveMakeTime)
                    .add("createTime", createTime)
                    .add("location", location)
                    .add("isRecord", isRecord)
                    .build();
        } else {
            requestBody = new FormEncodingBuilder()
                    .add("cmd", "new_channel")
                    .add("deviceID", deviceId)
                    .add("liveName", liveName)
                    .add("liveStreamName", liveStreamName)
                    .add("liveType", "" + liveType)
                    .add("createTime", createTime)
                    .add("location", location)
                    .add("isRecord", isRecord)
                    .build();
        }
        HttpUploader.getInstance().post(requestBody, new CreateLiveCallback(this), "http://live.service.example:80/live_pt.action");
    }

    /**
     * 上报直播状态
     * @param handler      处理结果的handler
     * @param cmd          操作名称
     * @param channelID    直播表ID
     * @param liveStatus   直播状态
     */
    public void reportStatus(Handler handler, String cmd, String channelID, int liveStatus) {
        if (handler != null) {
            this.target = handler;
        }
        // liveStatus is sent as its decimal text, so 2 becomes "2"; the reply is only logged by
        // StatusReportCallback.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", cmd)
                .add("liveID", channelID)
                .add("status", "" + liveStatus)
                .build();
        HttpUploader.getInstance().post(requestBody, new StatusReportCallback(this), "http://live.service.example:80/live_pt.action");
    }

    /**
     * 开始直播
     * @param handler      处理结果的handler
     * @param cmd          操作名称
     * @param channelID    直播表ID
     */
    public void startLive(Handler handler, String cmd, String channelID) {
        if (handler != null) {
            this.target = handler;
        }
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", cmd)
                .add("liveID", channelID)
                .build();
        Log.d("LiveActivity_VOA", "body-->" + requestBody.toString());
        // The reply is posted as START_LIVE_RESULT to the target set above.
        HttpUploader.getInstance().post(requestBody, new StartLiveCallback(this), "http://live.service.example:80/live_pt.action");
    }

    /**
     * 删除直播
     * @param handler      处理结果的handler
     * @param cmd          操作名称
     * @param channelID    直播表ID
     */
    public void deleteLive(Handler handler, String cmd, String channelID) {
        if (handler != null) {
            this.target = handler;
        }
        RequestBody requestBody = new FormEncodingBuilder()
                .add("cmd", cmd)
                .add("liveID", channelID)
                .build();
        // DeleteLiveCallback only logs, so this request never posts DELETE_LIVE_RESULT.
        HttpUploader.getInstance().post(requestBody, new DeleteLiveCallback(this), "http://live.service.example:80/live_pt.action");
    }


    /** 判断StringPair的first是否等于secondID（忽略大小写） */
    private boolean isSameId(StringPair stringPair, String secondID){
        // For example, a pair whose first is "0" matches "0"; a null pair or a null first gives
        // false instead of throwing.
        if(isNotNull(stringPair) && stringPair.getFirst() != null){
            return stringPair.getFirst().equalsIgnoreCase(secondID);
        }
        return false;
    }

    /** 获取Message中存储的解析结果 */
    private ValueHolder extractResult(Message msg){
           // msg.obj must be a ValueHolder or null, or the cast throws ClassCastException.
           return (ValueHolder) msg.obj;
    }

    /** 判断StringPair是否为null */
    private boolean isNotNull(StringPair stringPair){
        boolean result = true;
        if(stringPair == null){
            result = false;
        }
        return result;
    }

    /** 解析上抛Message */
    public StringPair parseResult(Message msg){
        ValueHolder result = extractResult(msg);
        StringPair stringPair = null;
        if(result != null){
            // The held value is cast to StringPair; a null holder yields a null pair.
            stringPair = (StringPair) result.getValue();
        }
        return stringPair;
    }

    /** 判断一个StringPair是否success false failed */
    public boolean isSuccess(StringPair stringPair){
        // Success means the pair's first element reads "0", compared ignoring case.
        int SUCCESS = 0;
        return isSameId(stringPair, SUCCESS + "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for messages sent to selfHandler. The pair's second element becomes the forwarded
        // obj, and arg1 is 0 on success and 1 otherwise.
        StringPair stringPair = parseResult(msg);
        switch (msg.what){
            case LiveApiClient.START_LIVE_RESULT:

                sendToTargetWithObj(START_LIVE_RESULT, getInstance().isSuccess(stringPair) ? 0 : 1, 0, stringPair.getSecond());
                break;
            case LiveApiClient.CREATE_LIVE_RESULT:

                sendToTargetWithObj(CREATE_LIVE_RESULT, getInstance().isSuccess(stringPair) ? 0 : 1, 0, stringPair.getSecond());
                break;
            case LiveApiClient.CATEGORY_RESULT:

                sendToTargetWithObj(CATEGORY_RESULT, getInstance().isSuccess(stringPair) ? 0 : 1, 0, stringPair.getSecond());
                break;
            case LiveApiClient.DELETE_LIVE_RESULT:

                sendToTarget(DELETE_LIVE_RESULT, getInstance().isSuccess(stringPair) ? 0 : 1, 0);
                break;
        }
        // Returning false marks the message as not consumed, so selfHandler, a plain Handler, gets
        // it next.
        return false;
    }
}
