/*
 * Converts Date values to and from strings of the form yyyy-MM-dd'T'HH:mm:ss'Z', read and written
 * in UTC with US locale rules, under a primitive descriptor named Date. A single shared
 * SimpleDateFormat handles both directions, guarded by a lock on that formatter because
 * SimpleDateFormat keeps mutable state while parsing and formatting.
 */
package serialization.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.remote.proxy.PrimitiveSerialDescriptors;


/**
 * Serializer for {@link Date}.
 */
public final class DateSerializer implements KSerializer {
    public static final DateSerializer INSTANCE;

    /**
     * Shared formatter; every use synchronizes on it.
     */
    public static final SimpleDateFormat formatter;

    static {
        DateSerializer dateSerializer = new DateSerializer();

        INSTANCE = dateSerializer;

        // The Z is a literal letter, so no offset is parsed; the zone comes only from setTimeZone
        // below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        formatter = simpleDateFormat;

        descriptor = PrimitiveSerialDescriptors.primitiveDescriptor("Date");
    }

    public static final SerialDescriptor descriptor;

    @Override
    public Object deserialize(Decoder decoder) {
        String text;
        SimpleDateFormat simpleDateFormat;

        text = decoder.decodeString();

        simpleDateFormat = formatter;

        synchronized (simpleDateFormat) {
            Date date;
            try {
                date = formatter.parse(text);
            } catch (ParseException e) {
                // sneakyThrow never returns; the throw only lets this branch end without a value,
                // and the caller sees the original ParseException.
                throw sneakyThrow(e);
            }
            // A null parse result becomes the current time.
            if (date == null) {
                date = new Date();
            }
            return date;
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Date date = (Date) obj;

        SimpleDateFormat simpleDateFormat = formatter;

        String format;
        synchronized (simpleDateFormat) {
            // Seconds are the finest unit written, so any milliseconds in the Date are dropped.
            format = formatter.format(date);
        }

        encoder.encodeString(format);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
