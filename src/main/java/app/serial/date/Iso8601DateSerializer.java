/*
 * Converts a Date to and from a string for kotlinx serialization. It uses the one shared
 * SimpleDateFormat held in IsoDateFormat.DATE_FORMAT for both directions.
 */
package app.serial.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.remote.proxy.PrimitiveSerialDescriptors;


import com.zenreno.internal.common.util.IsoDateFormat;

public final class Iso8601DateSerializer implements KSerializer<Date> {
    public static final Iso8601DateSerializer INSTANCE = new Iso8601DateSerializer();
    public static final SerialDescriptor DESCRIPTOR = PrimitiveSerialDescriptors.primitiveDescriptor("ISO8601DateSerializer");
    
    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
    
    @Override
    public void serialize(Encoder encoder, Date date) {
        final String formatted;
        // SimpleDateFormat keeps mutable state and is not thread-safe, so every use of the shared
        // instance locks on it.
        synchronized (IsoDateFormat.DATE_FORMAT) {
            formatted = IsoDateFormat.DATE_FORMAT.format(date);
        }
        encoder.encodeString(formatted);
    }
    
    @Override
    public Date deserialize(Decoder decoder) {
        final SimpleDateFormat format = IsoDateFormat.DATE_FORMAT;
        final String dateString = decoder.decodeString();
        // time starts at 0 and changes only after a successful parse. An unparsable string or a
        // null result therefore yields the epoch date instead of an error.
        long time = 0;
        
        try {
            final Date date;
            synchronized (IsoDateFormat.DATE_FORMAT) {
                date = IsoDateFormat.DATE_FORMAT.parse(dateString);
            }
            if (date != null) {
                time = date.getTime();
            }
        } catch (final ParseException e) {
            // Failed to parse the date string.
        }
        
        return new Date(time);
    }
}
