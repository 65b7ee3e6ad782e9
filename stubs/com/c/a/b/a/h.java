// Adapter to Universal Image Loader 1.9.5 (served): QueueProcessingType under the obfuscated name.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
    FIFO, LIFO;

    public QueueProcessingType real() {
        return QueueProcessingType.valueOf(name());
    }
}
