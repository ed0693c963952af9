/*
 * Immutable pair of base URL and channel ID whose equality, hash and string form all use both
 * fields.
 */
package app.guide;

public final class GuideKitSettings {

    public final String baseUrl;
    public final String channelId;

    public GuideKitSettings(String baseUrl, String channelId) {
        this.baseUrl = baseUrl;
        this.channelId = channelId;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise both fields are compared with equals,
        // so a null field makes this throw NullPointerException.
        if (!(this == o)) {
            if (o instanceof GuideKitSettings) {
                GuideKitSettings that = (GuideKitSettings) o;
                if (this.baseUrl.equals(that.baseUrl) && this.channelId.equals(that.channelId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = baseUrl.hashCode();
        // Combines the two hashes with the usual multiplier 31, for example field hashes 1 and 2
        // give 1 * 31 + 2 = 33.
        result = (result * 31) + channelId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GuideKitSettings(baseUrl=" + baseUrl + ", channelId=" + channelId + ")";
    }
}
