/*
 * Serializable message whose top level carries a command number, text, sender nickname and role,
 * plus a nested DataBean payload with stream addresses, online users, received flowers and a start
 * time. Getters and setters only pass values through; user_type has no accessor and is used only
 * as a public field. DataBean is an inner class, so each instance is tied to an enclosing LiveMsg.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class LiveMsg implements Serializable {
    private static final long serialVersionUID = -8214399855655101086L;
    /**
     * cmd : message command
     * msg : message body
     * data : message payload
     * nickname : nick of the sending user
     * user_type : role of the sending user
     */
    public int cmd;
    public String msg;
    public String nickname;
    /**
     * Stays null unless setData runs or the field is assigned, so check it before calling DataBean
     * getters.
     */
    public DataBean data;
    public String user_type;

    public int getCmd() {
        return cmd;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Non-static inner class: creating one needs an enclosing LiveMsg, as in msg.new DataBean(),
     * and Java serialization writes that LiveMsg along with it. It declares no serialVersionUID,
     * so its ID is computed from the class shape.
     */
    public class DataBean implements Serializable {
        /**
         * is_live_online : 0:offLine 1:onLine -1:noUse
         */
        public int is_live_online;
        public String play_url_rtmp;
        public String play_url_m3u8;
        public int room_online_users;
        public int room_reviced_flowers;
        public long live_start_time;

        public String msgbody;
        public int flowers_to_send;
        /**
         * Starts is_live_online at -1 instead of the int default 0, so a fresh payload reads as
         * the unused state until a setter runs, not as offline.
         */
        public DataBean() {
            is_live_online = -1;
        }


        public int getFlowers_to_send() {
            return flowers_to_send;
        }

        public int getIs_live_online() {
            return is_live_online;
        }

        public long getLive_start_time() {
            return live_start_time;
        }

        public String getMsgbody() {
            return msgbody;
        }

        public String getPlay_url_m3u8() {
            return play_url_m3u8;
        }

        public String getPlay_url_rtmp() {
            return play_url_rtmp;
        }

        public int getRoom_online_users() {
            return room_online_users;
        }

        public int getRoom_reviced_flowers() {
            return room_reviced_flowers;
        }

        public void setFlowers_to_send(int flowers_to_send) {
            this.flowers_to_send = flowers_to_send;
        }

        public void setIs_live_online(int is_live_online) {
            this.is_live_online = is_live_online;
        }

        public void setLive_start_time(long live_start_time) {
            this.live_start_time = live_start_time;
        }

        public void setMsgbody(String msgbody) {
            this.msgbody = msgbody;
        }

        public void setPlay_url_m3u8(String play_url_m3u8) {
            this.play_url_m3u8 = play_url_m3u8;
        }

        public void setPlay_url_rtmp(String play_url_rtmp) {
            this.play_url_rtmp = play_url_rtmp;
        }

        public void setRoom_online_users(int room_online_users) {
            this.room_online_users = room_online_users;
        }

        public void setRoom_reviced_flowers(int room_reviced_flowers) {
            this.room_reviced_flowers = room_reviced_flowers;
        }
    }
}
