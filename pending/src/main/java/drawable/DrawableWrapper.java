/*
 * Concrete, final BaseDrawable subclass adding no behaviour; both constructors defer to
 * BaseDrawable.
 */
package drawable;

public final class DrawableWrapper extends BaseDrawable {
    public DrawableWrapper() {
    }

    public DrawableWrapper(BaseDrawable baseDrawable) {
        super(baseDrawable);
    }
}
