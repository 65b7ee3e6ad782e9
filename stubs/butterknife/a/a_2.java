// Working replacement of the ButterKnife runtime (served by no registry): Finder under the
// obfuscated name; the source is an Activity or a View.
package butterknife.a;

import android.app.Activity;
import android.view.View;

public final class a_2 {
    public static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** findRequiredView */
    public <T> T a(Object source, int id, String who) {
        View view = source instanceof Activity
                ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found");
        }
        return a(view, id, who);
    }

    /** castView */
    @SuppressWarnings("unchecked")
    public <T> T a(View view, int id, String who) {
        return (T) view;
    }
}
