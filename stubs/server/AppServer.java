// stubs/server: a small working replacement of the app's servers, started in-process by the tests
// and the start. The app's URLs stay as written: the JVM's proxy setting (setAsProxy) sends http
// ones to the HTTP side here and https ones through Tunnel to the TLS side, whose key and
// certificate (for api.example and img.example, made by the build's keytool into KEYSTORE) the
// JVM is set to trust. The lb reply names the room server's own http://127.0.0.1:PORT. All state
// is kept in memory (State).
package server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer {

    final State state = new State();
    final Rooms rooms;
    final HttpServer http;
    final HttpsServer https;
    final Tunnel tunnel;

    /** The TLS side's key store, which the JVM also takes as its trust store. */
    public static final String KEYSTORE = "target/tls.p12", PASSWORD = "changeit";

    private AppServer() throws IOException {
        rooms = new Rooms(state);
        HttpApi api = new HttpApi(state, rooms);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", api);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", api);
        https.start();
        tunnel = new Tunnel(https.getAddress().getPort());
    }

    static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the HTTP and TLS sides, the tunnel and the room server, each on a free port of 127.0.0.1. */
    public static AppServer start() throws IOException {
        return new AppServer();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        tunnel.stop();
        rooms.stop();
    }

    /** The HTTP port, for http.proxyPort. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's http and https proxy settings here and makes it trust the TLS side. */
    public void setAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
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
