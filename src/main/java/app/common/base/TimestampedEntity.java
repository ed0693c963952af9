/*
 * Base for dated items that supply a label; every instance shares SESSION_ID, one random UUID
 * string made when the class loads.
 */
package app.common.base;

import java.util.Date;
import java.util.UUID;

public abstract class TimestampedEntity {
    public static final String SESSION_ID;

    public final Date date;

    static {
        String string = UUID.randomUUID().toString();

        SESSION_ID = string;
    }

    public TimestampedEntity(Date date) {
        this.date = date;
    }

    public abstract String getLabel();

    public Date getDate() {
        return date;
    }
}
