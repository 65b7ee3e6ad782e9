/*
 * Tests ChannelIo's write and read helpers against channels whose behaviour each test scripts.
 * ScriptedChannel takes at most three bytes per write and plays back a queue of read chunks.
 * ScriptedSslChannel wraps one as a secure channel that reports progress. The tests pin down how
 * many queued buffers one write call drains, what the read helpers return for bytes, for nothing
 * and for end of stream, and when the channel gets closed.
 */
package org.melnodor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

public class ChannelIoTest {
    /** Writes at most three bytes a call; each read gives the next chunk, an empty one (0) or the end (-1). */
    static class ScriptedChannel implements ByteChannel {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        /**
         * Each entry is the chunk for one read; an empty array gives 0 and an empty queue gives
         * -1.
         */
        final Deque<byte[]> reads = new ArrayDeque<byte[]>();
        boolean open = true;

        public int write(ByteBuffer src) {
            // The cap of three forces short writes, so an 11-byte buffer needs four writes: 3, 3,
            // 3 and 2.
            int n = Math.min(3, src.remaining());
            byte[] b = new byte[n];
            src.get(b);
            written.write(b, 0, n);
            return n;
        }

        public int read(ByteBuffer dst) {
            byte[] next = reads.poll();
            if (next == null) return -1;
            // put throws BufferOverflowException when the chunk is larger than dst's remaining
            // room, so scripted chunks must fit.
            dst.put(next);
            return next.length;
        }

        public boolean isOpen() { return open; }

        public void close() { open = false; }
    }

    @Test
    public void writesEachBufferUntilDrained() throws Exception {
        ScriptedChannel ch = new ScriptedChannel();
        Connection c = new Connection(ch);
        c.outgoing.put(ByteBuffer.wrap("hello world".getBytes("UTF-8")));
        c.outgoing.put(ByteBuffer.wrap("!".getBytes("UTF-8")));

        // One call drains only the head buffer, looping past the short writes, and leaves "!"
        // queued.
        ChannelIo.writeAll(c, ch);
        assertEquals("hello world", ch.written.toString("UTF-8"));
        ChannelIo.writeAll(c, ch);
        assertEquals("hello world!", ch.written.toString("UTF-8"));
        // The second call takes the last buffer, leaving the queue empty.
        assertTrue(c.outgoing.isEmpty());
    }

    @Test
    public void readPlainTellsBytesNothingAndEndOfStream() throws Exception {
        ScriptedChannel ch = new ScriptedChannel();
        Connection c = new Connection(ch);
        ch.reads.add(new byte[] {1, 2, 3});
        ch.reads.add(new byte[0]);
        ByteBuffer in = ByteBuffer.allocate(16);

        // Reading three bytes returns true, and the buffer comes back ready to read them.
        assertTrue(ChannelIo.readPlain(in, c, ch));
        byte[] got = new byte[in.remaining()];
        in.get(got);
        assertArrayEquals(new byte[] {1, 2, 3}, got);

        // A zero-byte read returns false but leaves the channel open.
        assertFalse(ChannelIo.readPlain(in, c, ch));
        assertEquals(0, in.remaining());
        assertTrue(ch.isOpen());

        // The empty queue makes the next read return -1, which also gives false.
        assertFalse(ChannelIo.readPlain(in, c, ch));
    }

    /** A secure channel over a scripted one: a read that gives bytes is progress. */
    static class ScriptedSslChannel extends SslChannel {
        final ScriptedChannel plain = new ScriptedChannel();
        boolean progressed;

        public boolean isBlocking() { return true; }

        public int read(ByteBuffer dst) {
            int n = plain.read(dst);
            // Only a read of one byte or more counts as progress; 0 and -1 both leave it false.
            progressed = n > 0;
            return n;
        }

        public boolean progressed() { return progressed; }

        public int write(ByteBuffer src) { return plain.write(src); }

        public boolean isOpen() { return plain.isOpen(); }

        public void close() { plain.close(); }
    }

    @Test
    public void readSecureTellsProgressAndEndOfStreamClosesTheConnection() throws Exception {
        ScriptedSslChannel ch = new ScriptedSslChannel();
        Connection c = new Connection(ch);
        ch.plain.reads.add(new byte[] {4, 5});
        ByteBuffer in = ByteBuffer.allocate(16);

        // Two bytes count as progress, and both are ready to read.
        assertTrue(ChannelIo.readSecure(in, c, ch));
        assertEquals(2, in.remaining());
        assertTrue(ch.isOpen());

        // End of stream returns false and closes the channel.
        assertFalse(ChannelIo.readSecure(in, c, ch));
        assertFalse(ch.isOpen());
    }
}
