// Working replacement of xUtils 2's RequestCallBack (no registry serves it), under the obfuscated
// name; com.b.a.a_2 calls it on the main looper.
package com.b.a.c.a;

import com.b.a.b.b;
import com.b.a.c.h;

public abstract class d<T> {

    /** onStart */
    public void a() {
    }

    /** onLoading */
    public void a(long total, long current, boolean isUploading) {
    }

    /** onFailure */
    public abstract void a(b error, String msg);

    /** onSuccess */
    public abstract void a(h<T> responseInfo);
}
