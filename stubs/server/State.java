// stubs/server: the state that the replacement of the app's servers keeps in memory: profiles by
// deviceID, lives with their URLs, status and viewers, recordings by device, migration codes,
// stored files and the version record. Every reply of HttpApi and Rooms is computed from it.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class State {

    /** A device's profile, as up_device_info sets it. */
    public static final class Profile {
        public String deviceId;
        public String nickName = "";
        public String picUrl = "";
        public String osType = "";
        public String lastLoginTime = "";
    }

    /** A live made by new_channel; status 0 booked, 1 on air, 2 ended, 3 interrupted. */
    public static final class Live {
        public int id;
        public String deviceId, name, streamName, location, isRecord, createTime, accessCode;
        public String cover = "";
        public int type;
        public long makeTime, startTime, endTime;
        public int status;
        public int viewers, totalViews;

        String stream() {
            return "live" + id;
        }

        public String pushAddr() {
            return "rtmp://live.stream.example:1935/live/" + stream() + "?liveID=" + id + "&accessCode=" + accessCode;
        }

        public String playRtmp() {
            return "rtmp://live.stream.example:1935/live/" + stream();
        }

        public String playM3u8() {
            return "http://live.stream.example:8080/live/" + stream() + "/index.m3u8";
        }

        public String shareUrl() {
            return "http://live.example:8080/play1.action?liveID=" + id + "&from=share";
        }
    }

    /** The recording of a recorded live that has ended. */
    public static final class Vod {
        public int id;
        public String deviceId;
        public Live live;

        public String playUrl() {
            return "http://live.stream.example:8080/vod/" + live.stream() + ".mp4";
        }

        public String shareUrl() {
            return "http://live.example:8080/play1.action?vodID=" + id + "&liveID=" + live.id + "&from=share";
        }
    }

    final Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
    final Map<Integer, Live> lives = new LinkedHashMap<Integer, Live>();
    final Map<Integer, Vod> vods = new LinkedHashMap<Integer, Vod>();
    /** Migration code to {deviceID, history URL}. */
    final Map<String, String[]> moveCodes = new LinkedHashMap<String, String[]>();
    /** Stored files by name, served under /files/. */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    final Random random = new Random();
    int nextLive = 1, nextVod = 1, nextFile = 1;

    int versionCode = 1;
    String versionName = "1.0", forceUpdate = "0", tips = "", apkUrl = "";

    public synchronized Profile profile(String deviceId) {
        return profiles.get(deviceId);
    }

    /** {deviceID, history URL} of a migration code not yet used. */
    public synchronized String[] moveCode(String code) {
        return moveCodes.get(code);
    }

    public synchronized Live live(int liveId) {
        return lives.get(liveId);
    }

    public synchronized List<Live> lives(String deviceId) {
        List<Live> list = new ArrayList<Live>();
        for (Live l : lives.values()) {
            if (l.deviceId.equals(deviceId)) {
                list.add(0, l);
            }
        }
        return list;
    }

    public synchronized List<Vod> recordings(String deviceId) {
        List<Vod> list = new ArrayList<Vod>();
        for (Vod v : vods.values()) {
            if (v.deviceId.equals(deviceId)) {
                list.add(0, v);
            }
        }
        return list;
    }

    synchronized Live newLive(String deviceId) {
        Live l = new Live();
        l.id = nextLive++;
        l.deviceId = deviceId;
        l.accessCode = Integer.toHexString(random.nextInt(0x1000000) + 0x100000);
        lives.put(l.id, l);
        return l;
    }

    /** Puts a live on air (the anchor joined its room, or reported status 1). */
    synchronized void start(Live l) {
        if (l.status != 1) {
            l.status = 1;
            l.startTime = System.currentTimeMillis();
        }
    }

    /** Ends a live; a recorded live that was on air leaves a recording of its device. */
    synchronized void end(Live l) {
        if (l.status == 2) {
            return;
        }
        l.status = 2;
        l.endTime = System.currentTimeMillis();
        if ("1".equals(l.isRecord) && l.startTime > 0) {
            Vod v = new Vod();
            v.id = nextVod++;
            v.deviceId = l.deviceId;
            v.live = l;
            vods.put(v.id, v);
        }
    }

    synchronized List<Vod> recordingsOf(Live l) {
        List<Vod> list = new ArrayList<Vod>();
        for (Vod v : vods.values()) {
            if (v.live == l) {
                list.add(v);
            }
        }
        return list;
    }

    synchronized String store(String name, byte[] data) {
        String key = (nextFile++) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return key;
    }

    /** Moves a device's profile, lives and recordings to another device. */
    synchronized void move(String from, String to) {
        Profile p = profiles.remove(from);
        if (p != null) {
            p.deviceId = to;
            profiles.put(to, p);
        }
        for (Live l : lives.values()) {
            if (l.deviceId.equals(from)) {
                l.deviceId = to;
            }
        }
        for (Vod v : vods.values()) {
            if (v.deviceId.equals(from)) {
                v.deviceId = to;
            }
        }
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
