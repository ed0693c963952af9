/*
 * Supplies instances for deserialization in one of two ways: by handing back one fixed object, or,
 * when only a class is known, by reporting a missing no-argument constructor through the context.
 * The kind field picks the branch in each override, and getValueClass reports either the stored
 * class or the fixed object's runtime class.
 */
package com.fasterxml.jackson.databind.deser;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

public class Oooo0_2 extends o000oOoO_2
{
    // Kind 0 holds the value class, kind 1 a ready instance
    public final int Ooooo0o;
    public final Object OooooO0;
    
    public Oooo0_2(final Object value, final int kind) {
        this.Ooooo0o = kind;
        this.OooooO0 = value;
    }
    
    @Override
    public final boolean canCreateUsingDefault() {
        switch (this.Ooooo0o) {
            case 1:
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final boolean canInstantiate() {
        final int kind = this.Ooooo0o;
        // Kind 1 can always instantiate; otherwise the result is true only when this object is
        // also a std.OooO0o_2.
        boolean b = true;
        switch (kind) {
            case 1:
                break;
            default:
                switch (kind) {
                    case 1:
                        return b;
                    default:
                        if (!(this instanceof com.fasterxml.jackson.databind.deser.std.OooO0o_2)) {
                            b = false;
                        }
                        return b;
                }
        }
        return b;
    }
    
    @Override
    public final Object createUsingDefault(final DeserializationContext context) {
        try {
            switch (this.Ooooo0o) {
                case 1:
                    // Returns the same held object on every call, so all results share one
                    // instance.
                    return this.OooooO0;
                default:
                    // Whatever the context's handler returns or throws becomes the result;
                    // rethrow$ lets checked throwables pass without a throws clause.
                    return context.handleMissingInstantiator(this.getValueClass(), this, null,
                            "no default no-arguments constructor found");
            }
        }
        catch (Throwable e) {
            throw rethrow$(e);
        }
    }
    
    @Override
    public final Class getValueClass() {
        final int kind = this.Ooooo0o;
        final Object value = this.OooooO0;
        switch (kind) {
            case 0:
                return (Class) value;
            default:
                // Any kind other than 0 uses the held object's runtime class, e.g. an ArrayList
                // instance yields ArrayList.class.
                return value.getClass();
        }
    }
    
    public Oooo0_2(final JavaType javaType) {
        this.Ooooo0o = 0;
        this.OooooO0 = javaType.getRawClass();
    }
    
    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
