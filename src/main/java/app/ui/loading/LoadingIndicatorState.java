/*
 * Immutable value pairing a show flag with an indicator colour, with equality, hashing and text
 * built from both fields.
 */
package app.ui.loading;

public final class LoadingIndicatorState {
    public final boolean showLoadingIndicator;
    public final int indicatorColor;

    public LoadingIndicatorState(boolean z, int i) {
        this.showLoadingIndicator = z;
        this.indicatorColor = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingIndicatorState)) {
            return false;
        }
        LoadingIndicatorState loadingIndicatorState = (LoadingIndicatorState) obj;
        return this.showLoadingIndicator == loadingIndicatorState.showLoadingIndicator && this.indicatorColor == loadingIndicatorState.indicatorColor;
    }

    public final int hashCode() {
        // 31 times the flag's hash plus the colour: for true (1231) and colour 0 that is 38161,
        // and equal states always hash alike.
        return Integer.hashCode(this.indicatorColor) + (Boolean.hashCode(this.showLoadingIndicator) * 31);
    }

    public final String toString() {
        return "LoadingIndicatorState(showLoadingIndicator=" + this.showLoadingIndicator + ", indicatorColor=" + this.indicatorColor + ")";
    }
}
