/*
 * Immutable record tying a name and timestamp to a Tag; the constructor takes timestamp before
 * tag.
 */
package app.guide;

public final class TimedTag {

    public final String name;
    public final Tag tag;
    public final long timestamp;

    public TimedTag(String name, long timestamp, Tag tag) {
        this.name = name;
        this.timestamp = timestamp;
        this.tag = tag;
    }
}
