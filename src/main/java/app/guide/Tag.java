/*
 * Immutable holder for a single label string.
 */
package app.guide;

public final class Tag {

    public final String label;

    public Tag(String label) {
        this.label = label;
    }
}
