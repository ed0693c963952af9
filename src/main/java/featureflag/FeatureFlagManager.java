/*
 * A fieldless value whose equality, hash and text form report two feature flags fixed at false, so
 * every instance equals every other.
 */
package featureflag;

public final class FeatureFlagManager {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof FeatureFlagManager) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Combines two false flag hashes: 1237 * 31 + 1237 = 39584.
        int iHashCode = Boolean.hashCode(false) * 31;
        return Boolean.hashCode(false) + iHashCode;
    }

    @Override
    public final String toString() {
        return "FeatureFlagManager(isConversationExtensionBackButtonEnabled=false, enableConversationFieldValidator=false)";
    }
}
