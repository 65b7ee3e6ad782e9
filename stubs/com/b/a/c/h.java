// Working replacement of xUtils 2's ResponseInfo (no registry serves it), under the obfuscated name.
package com.b.a.c;

public final class h<T> {
    /** result */
    public final T a;

    public h(T result) {
        this.a = result;
    }
}
