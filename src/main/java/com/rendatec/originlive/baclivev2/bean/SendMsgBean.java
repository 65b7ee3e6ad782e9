/*
 * Builds an outgoing message from a command number, a DataBean carrying the text, a msg string and
 * a nickname. The three-argument constructor is the short path: it wraps the text in a new
 * DataBean and always sets msg to "barrage".
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class SendMsgBean implements Serializable{
    public int cmd;
    public DataBean data;
    public String msg;
    public String nickname;

    public SendMsgBean() {
    }

    public SendMsgBean(int cmd, DataBean data, String msg, String nickname) {
        this.cmd = cmd;
        this.data = data;
        this.msg = msg;
        this.nickname = nickname;
    }

    public SendMsgBean(int cmd, String msgbody, String nickname) {
        this.cmd = cmd;
        this.data = new DataBean(msgbody);
        this.msg = "barrage";
        this.nickname = nickname;
    }

    public int getCmd() {
        return cmd;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Writes into the existing DataBean instead of creating one, so data must be non-null first;
     * after the no-arg constructor, call setData or this throws NullPointerException.
     */
    public void setMsgBody(String msgbody){
        this.data.msgbody = msgbody;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    /**
     * Non-static inner class, so it is constructed as outer.new DataBean(text) and keeps a
     * reference to that SendMsgBean.
     */
    public class DataBean implements Serializable{

        public String msgbody;

        public DataBean(String msgbody) {
            this.msgbody = msgbody;
        }

        public String getMsgbody() {
            return msgbody;
        }

        public void setMsgbody(String msgbody) {
            this.msgbody = msgbody;
        }

    }
}
