/*
 * Gives subclasses a Handler that delivers messages to their own handleMessage on the looper of
 * the thread that built the object. Two helpers forward results to a target Handler, and both drop
 * the message silently while no target is set.
 */
package com.rendatec.originlive.api;

import android.os.Handler;
import android.os.Message;

public abstract class BaseMessageHandler implements Handler.Callback {

    //用来发送给目标地址信息
    protected Handler target;

    //自身独有的handler
    protected Handler selfHandler = new Handler(this);

    //发送消息给目标
    protected void sendToTarget(int what, int arg1, int arg2){
        if (target != null){
            target.sendMessage(target.obtainMessage(what, arg1, arg2));
        }
    }

    //发送消息给目标
    protected void sendToTargetWithObj(int what, int arg1, int arg2, Object obj){
        if (target != null){
            Message toTarget = target.obtainMessage(what, arg1, arg2);
            toTarget.obj = obj;
            target.sendMessage(toTarget);
        }
    }
}
