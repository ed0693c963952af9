package kotlin.reflect.full;

/**
 * The view-binding lookup as the other version's dialogs call it: the view with {@code id} among rootView and its
 * descendants (View.findViewById), or null. It names no Android type: classes of kotlin.* packages stay outside
 * Robolectric's sandbox, whose Android classes are not theirs.
 */
public final class OooO00o {
    private OooO00o() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T OooOOOO(int id, Object rootView) {
        try {
            return (T) rootView.getClass().getMethod("findViewById", int.class).invoke(rootView, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a view: " + rootView, e);
        }
    }
}
