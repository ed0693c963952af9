/*
 * Declares an empty final class with no fields or methods.
 */
package app.messaging.validation;

public final class ValidationUtils {
}
