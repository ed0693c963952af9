/*
 * Function0 with a mode fixed at construction: mode 0 yields the setter descriptor of the property
 * from owner.OooOo0o().OooOOO(), any other mode returns OooO0OO_2.OooOOOO(owner, false).
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;

import reflectdefaults.SetterDefaults;
import reflectsupport.SetterFactory;

public final class Ooooooo_2 implements Function0 {
    public final o0OoOo0_2 OoooOoo;
    public final int OoooOoO;

    public Ooooooo_2(o0OoOo0_2 owner, int i) {
        this.OoooOoO = i;
        this.OoooOoo = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.OoooOoO) {
            case 0:
                Oooooo0_2 owner = this.OoooOoo;
                PropertySetterDescriptor setter =
                        owner.OooOo0o().OooOOO().getSetter();
                // With no setter on the property, one is made by SetterFactory from the same
                // property and SetterDefaults.DEFAULT.
                if (setter == null) {
                    return SetterFactory.createDefaultSetter(owner.OooOo0o().OooOOO(), SetterDefaults.DEFAULT);
                }
                return setter;
            default:
                return com.fasterxml.jackson.annotation.OooO0OO_2.OooOOOO(this.OoooOoo, false);
        }
    }
}
