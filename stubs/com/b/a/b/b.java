// Working replacement of xUtils 2's HttpException (no registry serves it), under the obfuscated name.
package com.b.a.b;

public class b extends Exception {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
