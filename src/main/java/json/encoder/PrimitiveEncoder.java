/*
 * Writes a String or a Boolean as a single JSON value, chosen by kind. Kind 0 writes the object as
 * a string; any other kind, including BOOLEAN_ENCODER's 1, unboxes it as a Boolean.
 */
package json.encoder;

import encoding.ValueEncoder;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    public static final PrimitiveEncoder STRING_ENCODER = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN_ENCODER = new PrimitiveEncoder(1);
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        switch (this.kind) {
            default: {
                boolean value = (Boolean)object;
                JsonEncoderContext jsonEncoderContext = (JsonEncoderContext)context;
                DateEncoder dateEncoder = EncoderConfig.DATE_ENCODER;
                jsonEncoderContext.checkActive();
                jsonEncoderContext.writer.value(value);
                break;
            }
            case 0: {
                String string = (String)object;
                JsonEncoderContext jsonEncoderContext = (JsonEncoderContext)context;
                DateEncoder dateEncoder = EncoderConfig.DATE_ENCODER;
                jsonEncoderContext.checkActive();
                jsonEncoderContext.writer.value(string);
                break;
            }
        }
    }
}
