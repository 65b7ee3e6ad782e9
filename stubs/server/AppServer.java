// stubs/server: a small working replacement of the app's servers, started in-process by the tests
// and the start. The app's URLs stay as written: the JVM's proxy setting (http.proxyHost=127.0.0.1,
// http.proxyPort=port()) sends them to the HTTP side here, and the lb reply names the room server's
// own http://127.0.0.1:PORT. All state is kept in memory (State).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class AppServer {

    final State state = new State();
    final Rooms rooms;
    final HttpServer http;

    private AppServer() throws IOException {
        rooms = new Rooms(state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpApi(state, rooms));
        http.start();
    }

    /** Starts the HTTP side and the room server, each on a free port of 127.0.0.1. */
    public static AppServer start() throws IOException {
        return new AppServer();
    }

    public void stop() {
        http.stop(0);
        rooms.stop();
    }

    /** The HTTP port, for http.proxyPort. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** What the server holds, for a test to read back. */
    public State state() {
        return state;
    }

    /** Sets the record that get_version.action answers; the apk is served at its android_url. */
    public void setVersion(int versionCode, String versionName, String forceUpdate, String tips, byte[] apk) {
        synchronized (state) {
            state.versionCode = versionCode;
            state.versionName = versionName;
            state.forceUpdate = forceUpdate;
            state.tips = tips;
            state.apkUrl = "http://api.example:80/files/" + state.store("originlive-" + versionName + ".apk", apk);
        }
    }
}
