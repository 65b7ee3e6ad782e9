// stubs/server: the chat-room side of the replacement of the app's servers, on netty-socketio.
// join (room by roomID, which lb gives as the live's id; user_type "100" is the anchor), msg (to the
// whole room as sys cmd 1004, sender included), leave and disconnect; sys 1001/1002 carry the online
// count and is_live_online. The anchor's coming and going puts its live on air and ends it. Each
// sys goes out under the state's lock, so a room hears the changes in the order they happen.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Rooms {

    /** One joined client: its room and what its join said. */
    static final class Member {
        String room, userType, nickName;
    }

    final State state;
    final Map<UUID, Member> members = new HashMap<UUID, Member>();
    final SocketIOServer io;
    final int port;

    Rooms(State state) throws IOException {
        this.state = state;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.addEventListener("join", Map.class, (client, data, ack) -> join(client, data));
        io.addEventListener("msg", Map.class, (client, data, ack) -> msg(client, data));
        io.addEventListener("leave", Map.class, (client, data, ack) -> leave(client));
        io.addDisconnectListener(client -> leave(client));
        io.start();
    }

    void join(SocketIOClient client, Map<?, ?> data) {
        Member m = new Member();
        m.room = String.valueOf(data.get("roomID"));
        m.userType = String.valueOf(data.get("user_type"));
        m.nickName = String.valueOf(data.get("nickName"));
        synchronized (state) {
            Member before = members.put(client.getSessionId(), m);
            State.Live live = state.lives.get(HttpApi.number(m.room, -1));
            if (live != null && "100".equals(m.userType)) {
                state.start(live);
            } else if (live != null && before == null) {
                live.totalViews++;
            }
            client.joinRoom(m.room);
            io.getRoomOperations(m.room).sendEvent("sys", sys(1001, "进入直播间", m.nickName, m.userType, m.room, ""));
        }
    }

    void msg(SocketIOClient client, Map<?, ?> data) {
        synchronized (state) {
            Member m = members.get(client.getSessionId());
            if (m == null || !(data.get("data") instanceof Map)) {
                return;
            }
            Object nick = data.get("nickname");
            io.getRoomOperations(m.room).sendEvent("sys", sys(1004, String.valueOf(data.get("msg")),
                    nick == null ? m.nickName : String.valueOf(nick), m.userType, m.room,
                    String.valueOf(((Map<?, ?>) data.get("data")).get("msgbody"))));
        }
    }

    void leave(SocketIOClient client) {
        synchronized (state) {
            Member m = members.remove(client.getSessionId());
            if (m == null) {
                return;
            }
            State.Live live = state.lives.get(HttpApi.number(m.room, -1));
            if (live != null && "100".equals(m.userType) && !anchorIn(m.room)) {
                state.end(live);
            }
            client.leaveRoom(m.room);
            io.getRoomOperations(m.room).sendEvent("sys", sys(1002, "离开直播间", m.nickName, m.userType, m.room, ""));
        }
    }

    boolean anchorIn(String room) {
        for (Member m : members.values()) {
            if (m.room.equals(room) && "100".equals(m.userType)) {
                return true;
            }
        }
        return false;
    }

    /** A sys message as LiveMsg reads it; also counts the room's viewers into its live. */
    Map<String, Object> sys(int cmd, String msg, String nickname, String userType, String room, String msgbody) {
        int viewers = 0;
        for (Member m : members.values()) {
            if (m.room.equals(room) && !"100".equals(m.userType)) {
                viewers++;
            }
        }
        State.Live live = state.lives.get(HttpApi.number(room, -1));
        if (live != null) {
            live.viewers = viewers;
        }
        Map<String, Object> data = HttpApi.map("is_live_online", anchorIn(room) ? 1 : 0, "room_online_users", viewers,
                "room_reviced_flowers", 0, "flowers_to_send", 0, "msgbody", msgbody,
                "live_start_time", live == null ? 0L : live.startTime,
                "play_url_rtmp", live == null ? "" : live.playRtmp(), "play_url_m3u8", live == null ? "" : live.playM3u8());
        return HttpApi.map("cmd", cmd, "msg", msg, "nickname", nickname, "user_type", userType, "data", data);
    }

    void stop() {
        io.stop();
    }
}
