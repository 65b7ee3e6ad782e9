/*
 * Serializable reply carrying a room number, which defaults to 0, and a server address string,
 * with pass-through accessors.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class RoomIdResp implements Serializable {
    private static final long serialVersionUID = 6152485657970569388L;

    public int out_roomID = 0;

    public String out_room_ServerAddress;

    public int getOut_roomID() {
        return out_roomID;
    }

    public String getOut_room_ServerAddress() {
        return out_room_ServerAddress;
    }

    public void setOut_roomID(int out_roomID) {
        this.out_roomID = out_roomID;
    }

    public void setOut_room_ServerAddress(String out_room_ServerAddress) {
        this.out_room_ServerAddress = out_room_ServerAddress;
    }

    /**
     * Concatenates both fields and quotes the address; room 5 with a null address yields
     * RoomIdResp{out_roomID=5, out_room_ServerAddress='null'}.
     */
    @Override
    public String toString() {
        return "RoomIdResp{" +
                "out_roomID=" + out_roomID +
                ", out_room_ServerAddress='" + out_room_ServerAddress + '\'' +
                '}';
    }
}
