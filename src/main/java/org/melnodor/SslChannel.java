/*
 * An abstract TLS byte channel that narrows read's exception to SSLException and adds queries for
 * blocking mode and for whether the last operation made progress.
 */
package org.melnodor;

import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

import javax.net.ssl.SSLException;

/**
 * A channel that carries TLS: a read gives the plain bytes and fails with SSLException, and
 * progressed() tells whether the last operation moved the handshake or the data on.
 */
public abstract class SslChannel implements ByteChannel {
    public abstract boolean isBlocking();

    @Override
    public abstract int read(ByteBuffer dst) throws SSLException;

    public abstract boolean progressed();
}
