// stubs/server: the HTTP side of the replacement of the app's servers. One handler for every host
// (the JVM's proxy setting sends the app's absolute URLs here): it dispatches on the path and the
// form's cmd, answers from State with the field names the app's beans read, takes multipart
// uploads and serves what it hands out under /files/.
package server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Serves every HTTP and TLS request the app makes to its servers. handle reads the whole body
 * first, then routes on the path. A GET under /files/ returns stored bytes, a path ending in
 * /upload stores a multipart file, and get_version.action returns the version record. Any other
 * request is parsed as form fields, checked against COMMANDS for its path, and passed to command
 * under the state lock. Every reply is built with map and result and written as JSON by reply and
 * send, so the JSON key order follows the order of the arguments.
 */
final class HttpApi implements HttpHandler {

    /**
     * Maps each path to the cmd values it accepts. A cmd gets through only on a path that lists
     * it, though some (info_channel, del_live) are listed under two paths and are handled the same
     * way on both.
     */
    static final Map<String, List<String>> COMMANDS = new HashMap<String, List<String>>();

    static {
        COMMANDS.put("/api_pt.action", Arrays.asList("down_device_info", "up_device_info",
                "get_vod_by_deviceID_extra", "get_live_list_by_deviceid", "del_live", "del_vod", "edit_channel",
                "get_play_url", "general_move_code", "move_device", "info_channel"));
        COMMANDS.put("/live_pt.action", Arrays.asList("new_channel", "info_channel", "up_channel_status",
                "del_live", "search_all_keys", "search_live_list", "add_live_pic_url", "live_status"));
        COMMANDS.put("/live_api.action", Arrays.asList("get_vod_by_deviceID"));
        COMMANDS.put("/dispatcher.action", Arrays.asList("lb"));
    }

    final State state;
    final Rooms rooms;

    HttpApi(State state, Rooms rooms) {
        this.state = state;
        this.rooms = rooms;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // A proxied request carries an absolute URI whose authority is the app's own host;
            // otherwise the Host header is used. Only upload uses this host, to build the URL it
            // hands back.
            String host = uri.getAuthority() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host");
            String path = uri.getPath();
            // The body is read in full before routing, so it is also read for GET requests and for
            // unknown paths.
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (state) {
                    // The first 7 characters are "/files/", so what is left is the key that
                    // state.store returned.
                    file = state.files.get(path.substring(7));
                }
                // An unknown key gets an empty 404, which send writes with no body.
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            } else if (path.endsWith("/upload")) {
                upload(ex, host, body);
            } else if (path.equals("/get_version.action")) {
                // Taking the lock means the five fields come from a single setVersion call, never
                // a mix of two.
                synchronized (state) {
                    reply(ex, 200, map("android_version_code", state.versionCode, "android_version", state.versionName,
                            "android_force_update", state.forceUpdate, "android_tips", state.tips,
                            "android_url", state.apkUrl));
                }
            } else {
                Map<String, String> p = form(new String(body, StandardCharsets.UTF_8));
                // Query fields are added after the body's, so a name present in both takes the
                // query's value; with cmd=a in the body and cmd=b in the query, cmd is b.
                p.putAll(form(uri.getRawQuery()));
                String cmd = p.get("cmd");
                List<String> known = COMMANDS.get(path);
                // A missing cmd is null, which no list contains, so it also gets the 404 reply.
                if (known == null || !known.contains(cmd)) {
                    reply(ex, 404, result("404", "unknown command"));
                } else {
                    // The state lock is held for the whole command. Rooms takes the same lock, so
                    // room events and commands never interleave their changes.
                    synchronized (state) {
                        command(ex, cmd, p);
                    }
                }
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Handles the commands that need no existing live in the first switch. The rest fall through
     * to the second switch, which needs liveID to name a known live. Most error outcomes are
     * reported as a code inside result, with HTTP status 200.
     */
    void command(HttpExchange ex, String cmd, Map<String, String> p) throws IOException {
        String deviceId = p.get("deviceID");
        // A missing or non-numeric liveID falls back to -1. This lookup feeds lb and everything
        // after the first switch.
        State.Live live = state.lives.get(number(p.get("liveID"), -1));
        switch (cmd) {
            case "down_device_info": {
                State.Profile pr = state.profiles.get(deviceId);
                List<Object> data = new ArrayList<Object>();
                if (pr != null) {
                    data.add(map("Pic_Url", pr.picUrl, "NickName", pr.nickName, "OS_Type", pr.osType,
                            "LastLoginTime", pr.lastLoginTime, "DeviceID", pr.deviceId));
                }
                // Even the 400 reply carries data, which holds whatever profile the lookup found.
                reply(ex, 200, empty(deviceId) ? result("400", "no deviceID", "data", data) : result("200", "", "data", data));
                return;
            }
            case "up_device_info": {
                String nick = p.get("nikeName"), pic = p.get("pic_Url");
                if (empty(deviceId) || (nick == null && pic == null)) {
                    reply(ex, 200, result("400", "no deviceID or nothing to set"));
                    return;
                }
                State.Profile pr = state.profiles.get(deviceId);
                if (pr == null) {
                    pr = new State.Profile();
                    pr.deviceId = deviceId;
                    state.profiles.put(deviceId, pr);
                }
                // Only the fields the form gives replace the old ones. os_Type is tested by
                // presence, so an explicit empty value does replace it.
                pr.nickName = nick != null ? nick : pr.nickName;
                pr.picUrl = pic != null ? pic : pr.picUrl;
                pr.osType = p.containsKey("os_Type") ? p.get("os_Type") : pr.osType;
                pr.lastLoginTime = State.time(System.currentTimeMillis());
                // uploadDevicePic's reply is read as an upload's: files is the avatar now set
                reply(ex, 200, pic != null ? result("200", "", "files", pic) : result("200", ""));
                return;
            }
            case "get_vod_by_deviceID_extra":
            case "get_live_list_by_deviceid":
            case "get_vod_by_deviceID": {
                int size = number(p.get("pageSize"), 0), start = number(p.get("pageStart"), -1);
                boolean vodPages = cmd.equals("get_vod_by_deviceID_extra");
                // get_vod_by_deviceID_extra counts pageStart from 1, the other two from 0. With
                // pageSize 10 and pageStart 2, extra starts at item 10 and the others at item 20.
                // A missing pageStart (-1) gives a negative offset and a 400.
                int from = (vodPages ? start - 1 : start) * size;
                if (empty(deviceId) || size <= 0 || from < 0) {
                    reply(ex, 200, result("400", "bad deviceID, pageSize or pageStart"));
                    return;
                }
                List<?> all = cmd.equals("get_live_list_by_deviceid") ? state.lives(deviceId) : state.recordings(deviceId);
                List<Object> page = new ArrayList<Object>();
                // Both ends are clamped to the list size, so a page past the end is empty. With 25
                // items, from 20 and size 10, items 20 to 24 are returned.
                for (Object o : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                    // In the two non-extra commands, recordings are shaped as live beans (asLive),
                    // while extra uses the vod_node shape.
                    page.add(o instanceof State.Live ? liveBean((State.Live) o) : vodNode((State.Vod) o, !vodPages));
                }
                if (vodPages) {
                    // The paging numbers go out as strings, and totalSize counts every item, not
                    // just this page.
                    reply(ex, 200, result("200", "", "data", map("pageSize", "" + size, "pageStart", "" + start,
                            "totalSize", "" + all.size(), "vod_node", page)));
                } else {
                    // The non-extra commands put deviceID at the top level, beside result.
                    Map<String, Object> r = map("deviceID", deviceId);
                    r.putAll(result("200", "", "data", page));
                    reply(ex, 200, r);
                }
                return;
            }
            case "del_vod": {
                boolean gone = state.vods.remove(number(p.get("vodID"), -1)) != null;
                // The reply is 404 exactly when nothing was removed.
                reply(ex, 200, gone ? result("200", "") : result("404", "unknown vodID"));
                return;
            }
            case "get_play_url": {
                // This command names its live by "key", not by liveID.
                State.Live l = state.lives.get(number(p.get("key"), -1));
                if (l == null) {
                    reply(ex, 200, result("404", "unknown live"));
                    return;
                }
                List<Object> nodes = new ArrayList<Object>();
                for (State.Vod v : state.recordingsOf(l)) {
                    nodes.add(vodNode(v, false));
                }
                // An ended live (status 2) that has at least one recording is reported as
                // playstatus 4; any other live reports its own status.
                int playStatus = l.status == 2 && !nodes.isEmpty() ? 4 : l.status;
                reply(ex, 200, result("200", "", "data", map("playstatus", playStatus, "livedata", liveBean(l),
                        "voddata", map("pageSize", "" + nodes.size(), "vod_node", nodes))));
                return;
            }
            case "general_move_code": {
                if (empty(deviceId)) {
                    reply(ex, 200, result("400", "no deviceID"));
                    return;
                }
                String code;
                do {
                    // nextInt(900000) yields 0..899999, so each code has six digits
                    // (100000..999999) and is drawn again while it is still in use.
                    code = "" + (100000 + state.random.nextInt(900000));
                } while (state.moveCodes.containsKey(code));
                String history = p.get("history");
                // Each code keeps the device that asked for it and its history, with "" when
                // history is not given.
                state.moveCodes.put(code, new String[]{deviceId, history == null ? "" : history});
                reply(ex, 200, result("200", "", "data", code));
                return;
            }
            case "move_device": {
                String[] bound = state.moveCodes.get(p.get("moveCode"));
                if (bound == null || empty(deviceId)) {
                    reply(ex, 200, result("404", "迁移码无效", "data", new ArrayList<Object>()));
                    return;
                }
                // A code works only once: it is removed on success and kept on failure. state.move
                // then gets the code's device and the device that is asking.
                state.moveCodes.remove(p.get("moveCode"));
                state.move(bound[0], deviceId);
                reply(ex, 200, result("200", "", "data", Arrays.asList(map("history", bound[1]))));
                return;
            }
            case "new_channel": {
                String name = p.get("liveName"), makeTime = p.get("liveMakeTime");
                long make = System.currentTimeMillis();
                // The make time defaults to now. An unparsable liveMakeTime becomes -1, which the
                // check below rejects.
                try {
                    if (makeTime != null) {
                        make = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(makeTime).getTime();
                    }
                } catch (ParseException e) {
                    make = -1;
                }
                if (empty(deviceId) || empty(name) || name.length() > 20 || make < 0) {
                    reply(ex, 200, result("400", "bad deviceID, liveName or liveMakeTime"));
                    return;
                }
                State.Live l = state.newLive(deviceId);
                l.name = name;
                l.streamName = p.get("liveStreamName");
                l.type = number(p.get("liveType"), 1);
                l.createTime = p.get("createTime");
                l.location = p.get("location");
                l.isRecord = p.get("isRecord");
                l.makeTime = make;
                // A reservation (liveMakeTime given) is read by OrderLiveActivity's handler, which
                // takes "200"; an instant live is read by handlers that take "00" (MyLiveActivity's
                // only "00").
                reply(ex, 200, result(makeTime != null ? "200" : "00", "", "liveID", "" + l.id, "accessCode", l.accessCode));
                return;
            }
            case "lb":
                // An unknown live gets room 0 and an empty address; otherwise the room id is the
                // live's id and the address is this process's room server.
                reply(ex, 200, live == null ? map("out_roomID", 0, "out_room_ServerAddress", "")
                        : map("out_roomID", live.id, "out_room_ServerAddress", "http://127.0.0.1:" + rooms.port));
                return;
            case "search_all_keys":
            case "search_live_list": {
                // The key is trimmed and lowercased. An empty key matches no live, so both
                // commands then return an empty list.
                String key = p.get("key") == null ? "" : p.get("key").trim().toLowerCase();
                LinkedHashSet<String> names = new LinkedHashSet<String>();
                List<Object> found = new ArrayList<Object>();
                for (State.Live l : state.lives.values()) {
                    if (!key.isEmpty() && l.name.toLowerCase().contains(key)) {
                        names.add(l.name);
                        found.add(liveBean(l));
                    }
                }
                // search_all_keys returns each matching name once, in the lives' iteration order;
                // search_live_list returns a bean for each match.
                reply(ex, 200, result("200", "", "data", cmd.equals("search_all_keys") ? new ArrayList<String>(names) : found));
                return;
            }
            default:
                break;
        }
        // the rest work on the live named by liveID
        if (live == null) {
            // edit_channel reports an unknown live with HTTP 404, the others with 200.
            // info_channel also carries an empty data object.
            reply(ex, cmd.equals("edit_channel") ? 404 : 200, cmd.equals("info_channel")
                    ? result("404", "unknown liveID", "data", map()) : result("404", "unknown liveID"));
            return;
        }
        switch (cmd) {
            case "info_channel":
                State.Profile owner = state.profiles.get(live.deviceId);
                reply(ex, 200, result("200", "", "data", map("liveID", "" + live.id, "liveName", live.name,
                        "liveMakeTime", "" + live.makeTime, "liveStatus", live.status, "liveType", live.type,
                        "access_code", live.accessCode, "pushAddr", live.pushAddr(), "play_url_rtmp", live.playRtmp(),
                        "play_url_m3u8", live.playM3u8(), "releaseAddr", live.shareUrl(),
                        "device_pic", owner == null ? "" : owner.picUrl, "live_pic", live.cover)));
                return;
            case "del_live":
                state.lives.remove(live.id);
                reply(ex, 200, result("200", ""));
                return;
            case "edit_channel": {
                String name = p.get("liveName");
                if (empty(name) || name.length() > 20) {
                    // A bad name here is also sent with HTTP status 400, unlike most other errors.
                    reply(ex, 400, result("400", "bad liveName"));
                    return;
                }
                live.name = name;
                // location and isRecord are always overwritten, with null when absent, while the
                // cover changes only when liveCoverImg is present.
                live.location = p.get("location");
                live.isRecord = p.get("isRecord");
                live.cover = p.containsKey("liveCoverImg") ? p.get("liveCoverImg") : live.cover;
                reply(ex, 200, result("200", ""));
                return;
            }
            case "add_live_pic_url":
                // A missing picUrl clears the cover to "".
                live.cover = p.get("picUrl") == null ? "" : p.get("picUrl");
                reply(ex, 200, result("200", ""));
                return;
            case "up_channel_status": {
                // 1 starts the live through state.start and 2 ends it through state.end, while 3
                // is stored directly. Anything else, including a missing status (0), is refused.
                int status = number(p.get("status"), 0);
                if (status == 1) {
                    state.start(live);
                } else if (status == 2) {
                    state.end(live);
                } else if (status == 3) {
                    live.status = 3;
                } else {
                    reply(ex, 200, result("400", "bad status"));
                    return;
                }
                reply(ex, 200, result("200", ""));
                return;
            }
            // COMMANDS leaves only live_status to reach this branch. Its counts and status go out
            // as strings, and its result sits beside them, not around them.
            default: // live_status
                reply(ex, 200, map("playCount", "" + live.totalViews, "conCount", "" + live.viewers,
                        "status", "" + live.status, "startTime", State.time(live.startTime),
                        "endTime", State.time(live.endTime), "result", map("code", "200", "msg", "")));
        }
    }

    /** A live as LiveBean, SearchedLiveData and DeviceLiveResp.LiveInfo read it. */
    Map<String, Object> liveBean(State.Live l) {
        // A live whose owner has no profile gets "" as its avatar, which is sent under both
        // Pic_Url and HeadPic_Url.
        State.Profile owner = state.profiles.get(l.deviceId);
        String avatar = owner == null ? "" : owner.picUrl;
        return map("LiveID", l.id, "LiveName", l.name, "LiveType", l.type, "LiveStatus", l.status,
                "PicUrl", l.cover, "Pic_Url", avatar, "HeadPic_Url", avatar, "PlayUrl", l.playRtmp(),
                "ShareUrl", l.shareUrl(), "SubscribeTime", State.time(l.makeTime), "CreateTime", l.createTime,
                "Location", l.location, "ConPlayCount", l.viewers, "TotalPlayCount", l.totalViews, "LikeCount", 0);
    }

    /** A recording as VodNodeBean reads it, or as DeviceLiveResp.LiveInfo when asLive. */
    Map<String, Object> vodNode(State.Vod v, boolean asLive) {
        State.Live l = v.live;
        if (asLive) {
            Map<String, Object> m = liveBean(l);
            // The live's fields are kept, but the play and share URLs become the recording's.
            m.put("PlayUrl", v.playUrl());
            m.put("ShareUrl", v.shareUrl());
            return m;
        }
        // duration is given in whole seconds from the live's start and end, so 90000 ms gives
        // "90". Both play counts carry totalViews.
        return map("vod_id", "" + v.id, "vod_name", l.name, "live_id", "" + l.id, "live_name", l.name,
                "live_pic_url", l.cover, "vod_capture_pic_url", l.cover, "creat_time", State.time(l.startTime),
                "duration", "" + (l.endTime - l.startTime) / 1000, "location", l.location,
                "resolution", l.streamName, "live_con_play", l.totalViews, "live_total_play", l.totalViews,
                "vod_play_url", v.playUrl(), "vod_share_url", v.shareUrl());
    }

    /** The multipart upload: stores the first file part and replies its URL on the upload's host and scheme. */
    void upload(HttpExchange ex, String host, byte[] body) throws IOException {
        // A missing Content-Type becomes the text "null", which has no boundary and so ends in the
        // 400 reply.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        // ISO-8859-1 maps each byte to one char and back, so binary file data survives the string
        // handling unchanged.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        if (b >= 0) {
            // The 9 characters of "boundary=" are skipped and any quotes are dropped. The "--"
            // prefix matches how the boundary appears in the body.
            String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
            for (String part : s.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n"), fn = part.indexOf("filename=\"");
                // A file part needs a header end, a filename inside its headers, and the CRLF that
                // comes before the next boundary. Its data runs from after the blank line up to
                // that CRLF.
                if (head > 0 && fn > 0 && fn < head && part.endsWith("\r\n")) {
                    String name = part.substring(fn + 10, part.indexOf('"', fn + 10));
                    byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    String key;
                    synchronized (state) {
                        key = state.store(name, data);
                    }
                    // The URL uses the scheme and host the upload arrived on, so the app fetches
                    // it through the same proxy setting and it comes back to /files/ here.
                    String scheme = ex instanceof HttpsExchange ? "https://" : "http://";
                    reply(ex, 200, result("200", "", "files", scheme + host + "/files/" + key));
                    // Only the first file part is stored; any later parts are ignored.
                    return;
                }
            }
        }
        reply(ex, 200, result("400", "no file part"));
    }

    /**
     * Pairs with no '=' or with an empty name are dropped, and a repeated name keeps its last
     * value. "a=1&b&=2&a=3" gives {a=3}.
     */
    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static int number(String s, int fallback) {
        try {
            // A null input throws here and, like any unparsable text, yields the fallback; " 12 "
            // parses as 12.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        // Arguments alternate key and value, keys must be Strings, and the LinkedHashMap keeps
        // them in argument order. An odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** {"result":{"code":..,"msg":.., more..}} */
    static Map<String, Object> result(String code, String msg, Object... more) {
        // The extra pairs go inside result, after code and msg.
        Map<String, Object> r = map("code", code, "msg", msg);
        r.putAll(map(more));
        return map("result", r);
    }

    static void reply(HttpExchange ex, int status, Map<String, Object> json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // With HTML escaping off, characters such as < and & are written as they are.
        send(ex, status, new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        // A length of -1 tells the server there is no body. The headers have to go out before the
        // body stream is written.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
