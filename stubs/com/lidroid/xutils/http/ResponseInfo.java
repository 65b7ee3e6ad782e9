// Working replacement of xUtils 2's ResponseInfo (no registry serves it).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    /**
     * xUtils' ResponseInfo also carries statusCode and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
