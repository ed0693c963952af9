/*
 * Abstract base whose OooO0Oo turns a type into a projection by handing OooO0oO the constructor
 * from type.OoooO0O().
 */
package kotlin.reflect.jvm.internal.impl.types;

public abstract class Oooo0OO extends Oooo_2 {
    public static final OooO0o0 OooO0O0 = new OooO0o0();

    @Override
    public final TypeProjection OooO0Oo(OooOo0o_2 type) {
        return OooO0oO(type.OoooO0O());
    }

    public abstract TypeProjection OooO0oO(TypeConstructor typeConstructor);
}
