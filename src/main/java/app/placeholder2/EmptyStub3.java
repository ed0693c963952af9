/*
 * Declares an empty final class that holds no state or methods.
 */
package app.placeholder2;

public final class EmptyStub3 {
}
