// stubs/server: the proxy end of the app's https calls. The JVM's https proxy setting sends each
// one here as CONNECT host:port; the tunnel answers 200 and then carries the bytes both ways to
// the TLS side of the replacement (an HttpsServer with HttpApi), whatever host was asked for.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class Tunnel implements Runnable {

    final ServerSocket listener;
    final int target;

    Tunnel(int target) throws IOException {
        this.target = target;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this);
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                final Socket client = listener.accept();
                daemon(() -> open(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Reads the CONNECT request up to its blank line, answers it and joins the two sockets. */
    void open(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            OutputStream out = client.getOutputStream();
            Socket server = new Socket(InetAddress.getLoopbackAddress(), target);
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            daemon(() -> copy(server, client));
            copy(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from one socket to the other until either end closes, then closes both. */
    static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other direction closed the sockets
        } finally {
            close(from);
            close(to);
        }
    }

    static void daemon(Runnable work) {
        Thread thread = new Thread(work, "tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    int port() {
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
