package app.messaging.validation

/** Declares the label as a property so that the Kotlin validators can override it. */
abstract class FieldValidatorBase {
    abstract val label: String
}
