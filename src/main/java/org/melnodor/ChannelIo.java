/*
 * Static helpers that move bytes between a Connection and a channel. writeAll takes one queued
 * buffer and writes all of it out. readPlain and readSecure clear a buffer, read into it from a
 * plain or SSL channel, and flip it so it is ready for reading. On end of stream, both read
 * methods call onEndOfStream on the connection and return false.
 */
package org.melnodor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

import javax.net.ssl.SSLException;

public class ChannelIo {
    /**
     * Sends one buffer from connection.outgoing per call, looping until it is drained.
     */
    public static void writeAll(Connection connection, ByteChannel out)
        throws IOException, InterruptedException {

        // Both asserts require a blocking channel; a non-blocking one could write zero bytes, and
        // the loop below would spin.
        assert !(out instanceof AbstractSelectableChannel) ||
               ((AbstractSelectableChannel) out).isBlocking();
        assert !(out instanceof SslChannel) ||
               ((SslChannel) out).isBlocking();

        ByteBuffer data = connection.outgoing.take();
        while(data.hasRemaining()) {
            out.write(data);
        }
    }

    public static boolean readPlain(ByteBuffer in, Connection connection, ByteChannel src)
        throws IOException {

        ((Buffer) in).clear();
        int bytes = src.read(in);
        ((Buffer) in).flip();

        boolean progressed;
        if(bytes == -1) {
            connection.onEndOfStream();
            progressed = false;
        } else if(bytes == 0) {
            progressed = false;
        } else {
            progressed = true;
        }

        return progressed;
    }

    public static boolean readSecure(ByteBuffer dst, Connection connection,
                                     SslChannel src)
        throws SSLException {

        ((Buffer) dst).clear();
        int bytes = src.read(dst);
        ((Buffer) dst).flip();

        if(bytes == -1) {
            connection.onEndOfStream();
            return false;
        }

        // Progress is reported by the SSL channel itself, not judged from the byte count.
        return src.progressed();
    }
}
