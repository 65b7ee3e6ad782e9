// Working replacement of xUtils 2's HttpException (no registry serves it).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    /**
     * No exception code, unlike xUtils' getExceptionCode.
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
