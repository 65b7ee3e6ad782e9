// Working replacement of the ButterKnife runtime (served by no registry): what a bind returns.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
