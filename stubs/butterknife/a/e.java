// Working replacement of the ButterKnife runtime (served by no registry): ViewBinder under the
// obfuscated name that the project's $$ViewBinder classes implement.
package butterknife.a;

import butterknife.Unbinder;

public interface e<T> {
    Unbinder a(a_2 finder, T target, Object source);
}
