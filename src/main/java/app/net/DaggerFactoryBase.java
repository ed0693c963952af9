/*
 * Abstract base that marks subclasses as Dagger Factory types without adding members.
 */
package app.net;

import dagger.internal.Factory;

public abstract class DaggerFactoryBase implements Factory {
}
