/*
 * Last-resort object encoder: it writes nothing and throws EncodingException carrying the
 * canonical class name of the value it was given.
 */
package json.encoder;

import encoding.EncodingException;
import encoding.ObjectEncoder;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public final void encode(Object object, Object context) {
        DateEncoder dateEncoder = EncoderConfig.DATE_ENCODER;
        throw new EncodingException(
                "Couldn't find encoder for type " + ((Object)((Object)object)).getClass().getCanonicalName()
        );
    }
}
