/*
 * Declares a final subclass that adds nothing to PassThroughFactoryBase.
 */
package app.datasource.subscriber;

public final class PassThroughFactory extends PassThroughFactoryBase {
}
