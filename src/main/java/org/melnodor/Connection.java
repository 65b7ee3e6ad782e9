/*
 * Wraps a byte channel together with a thread-safe queue of buffers still to be written. Closing
 * the connection closes the channel, and the end of the stream does the same.
 */
package org.melnodor;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One connection: the buffers waiting to be written to its channel, and what happens at the end of
 * its stream.
 */
public class Connection implements Closeable {
    public final BlockingQueue<ByteBuffer> outgoing = new LinkedBlockingQueue<ByteBuffer>();
    private final ByteChannel channel;

    public Connection(ByteChannel channel) {
        this.channel = channel;
    }

    /** The peer closed its side: the connection closes. */
    public void onEndOfStream() {
        // A failure to close is swallowed, so the end-of-stream handler never throws.
        try {
            close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
