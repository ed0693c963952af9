/*
 * Immutable retry settings: two interval values named regular and aggressive, a backoff multiplier
 * and a retry cap, compared by value across every field. The time unit is not a constructor
 * argument and is always TimeUnit.SECONDS.
 */
package app.conversation.serializers;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import java.util.concurrent.TimeUnit;

public final class RestRetryPolicy {
    public final int regular;
    public final int aggressive;
    public final TimeUnit timeUnit;
    public final int backoffMultiplier;
    public final int maxRetries;

    public RestRetryPolicy(int regular, int aggressive, int backoffMultiplier, int maxRetries) {
        // Because the unit is fixed here, two policies built from the same four ints are always
        // equal.
        TimeUnit unit = TimeUnit.SECONDS;
        this.regular = regular;
        this.aggressive = aggressive;
        this.timeUnit = unit;
        this.backoffMultiplier = backoffMultiplier;
        this.maxRetries = maxRetries;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RestRetryPolicy)) {
            return false;
        }
        if(this.regular != ((RestRetryPolicy)other).regular) {
            return false;
        }
        if(this.aggressive != ((RestRetryPolicy)other).aggressive) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough. Since the constructor
        // always sets SECONDS, this check never fails between instances of this class.
        if(this.timeUnit != ((RestRetryPolicy)other).timeUnit) {
            return false;
        }
        if(this.backoffMultiplier != ((RestRetryPolicy)other).backoffMultiplier) {
            return false;
        }
        return this.maxRetries == ((RestRetryPolicy)other).maxRetries;
    }

    @Override
    public final int hashCode() {
        // Combines all five fields with multiplier 0x1F (31), covering the same fields as equals,
        // so equal policies hash alike.
        return Integer.hashCode(this.maxRetries) + OooO0o_2.hashInt(this.backoffMultiplier, (this.timeUnit.hashCode() + OooO0o_2.hashInt(this.aggressive, Integer.hashCode(this.regular) * 0x1F, 0x1F)) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        // The helper begins the text with regular and aggressive, and the remaining fields are
        // appended in declaration order.
        StringBuilder builder = OooOO0O_2.OooOo00(this.regular, this.aggressive, "RestRetryPolicy(regular=", ", aggressive=", ", timeUnit=");
        builder.append(this.timeUnit);
        builder.append(", backoffMultiplier=");
        builder.append(this.backoffMultiplier);
        builder.append(", maxRetries=");
        return OooOO0O_2.OooO0oo(this.maxRetries, ")", builder);
    }
}
