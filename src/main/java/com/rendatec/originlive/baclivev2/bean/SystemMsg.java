/*
 * Carries a message with the same outer shape as SendMsgBean (cmd, data, msg, nickname), but its
 * DataBean holds three integer room counters instead of text. No constructor is declared, so
 * instances start with cmd 0 and null references until the setters or fields are filled.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class SystemMsg implements Serializable {
    private static final long serialVersionUID = 6548851140971550972L;

    public int cmd;
    public DataBean data;
    public String msg;
    public String nickname;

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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Non-static inner class with no serialVersionUID: it needs a SystemMsg to be built, and
     * serializing it carries that enclosing instance along. Its counters stay 0 until set.
     */
    public class DataBean implements Serializable{

        public int flowers_to_send;
        public int room_online_users;
        public int room_reviced_flowers;

        public int getFlowers_to_send() {
            return flowers_to_send;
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

        public void setRoom_online_users(int room_online_users) {
            this.room_online_users = room_online_users;
        }

        public void setRoom_reviced_flowers(int room_reviced_flowers) {
            this.room_reviced_flowers = room_reviced_flowers;
        }
    }
}
