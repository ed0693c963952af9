/*
 * Holds a single status constant, OK, with the value 0.
 */
package app.location;

public abstract class StatusCodes {
    public static final int OK = 0;
}
