// Working replacement of the ButterKnife runtime (its obfuscated form is served by no registry):
// runs the project's own TargetClass$$ViewBinder classes.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.a.a_2;
import butterknife.a.e;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** bind(Activity): views are looked up in the activity. */
    public static Unbinder a(Activity target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, (Object) source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source) {
        String name = target.getClass().getName() + "$$ViewBinder";
        try {
            Class<?> binderClass = Class.forName(name, true, target.getClass().getClassLoader());
            e<Object> binder = (e<Object>) binderClass.getDeclaredConstructor().newInstance();
            return binder.a(a_2.INSTANCE, target, source);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Unable to bind views with " + name, ex);
        }
    }
}
