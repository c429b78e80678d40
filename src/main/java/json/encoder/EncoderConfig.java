/*
 * Holds the encoder tables and the null option that a JSON encoding context is built from. String,
 * Boolean and Date start out as value encoders, and registerEncoder adds object encoders keyed by
 * class.
 */
package json.encoder;

import encoding.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class EncoderConfig {
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final FallbackEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    public EncoderConfig() {
        this.fallbackEncoder = FallbackEncoder.INSTANCE;
        this.ignoreNullValues = false;
        // Each built-in type is put in valueEncoders and removed from objectEncoders, so a type
        // sits in only one table.
        this.valueEncoders.put((Object)String.class, (Object)PrimitiveEncoder.STRING_ENCODER);
        this.objectEncoders.remove((Object)String.class);
        this.valueEncoders.put((Object)Boolean.class, (Object)PrimitiveEncoder.BOOLEAN_ENCODER);
        this.objectEncoders.remove((Object)Boolean.class);
        this.valueEncoders.put((Object)Date.class, (Object)DATE_ENCODER);
        this.objectEncoders.remove((Object)Date.class);
    }

    /**
     * Moves the type into objectEncoders and out of valueEncoders. Lookups use the exact runtime
     * class, so subclasses are not covered. A second call for the same class replaces the earlier
     * encoder.
     */
    public final void registerEncoder(Class type, ObjectEncoder encoder) {
        this.objectEncoders.put((Object)type, (Object)encoder);
        this.valueEncoders.remove((Object)type);
    }
}
