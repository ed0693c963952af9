/*
 * Base type for field validators tied to one FieldType. Subclasses supply a label and a validate
 * method that takes a value and an OooO00o_2 and returns a String.
 */
package app.messaging.validation;

import zendesk.analyticskit.android.internal.di.OooO00o_2;
import zendesk.messaging.android.internal.validation.model.FieldType;

public abstract class FieldValidator extends FieldValidatorBase {
    public final FieldType fieldType;

    public abstract String getLabel();

    public abstract String validate(Object obj, OooO00o_2 module);

    public FieldValidator(FieldType fieldType) {
        this.fieldType = fieldType;
    }
}
