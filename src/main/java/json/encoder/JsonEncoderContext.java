/*
 * Writes Java values as JSON through an Android JsonWriter. encodeObject tests each value in a
 * fixed order: null, Number, arrays, Collection, Map, a registered object encoder, a registered
 * value encoder, Enum, then the fallback. Object encoders get this context back and write their
 * fields through the add methods. Those methods call encodeObject again for nested values, so one
 * writer serves every level of nesting. ignoreNullValues decides whether null entries are dropped
 * or written as JSON null.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonEncoderContext {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final boolean active;
    public final JsonWriter writer;

    /**
     * Keeps the given maps as they are, without copying, and wraps the Writer in a new JsonWriter.
     * The final field active is set true here.
     */
    public JsonEncoderContext(Writer writer, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Returns this so calls can be chained. Number is tested before the encoder maps, so an
     * encoder registered for a Number subclass is never reached.
     */
    public final JsonEncoderContext encodeObject(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (object instanceof Number) {
            jsonWriter.value((Number)object);
            return this;
        }
        if (object.getClass().isArray()) {
            if (object instanceof byte[]) {
                byte[] bytes = (byte[])object;
                this.checkActive();
                // A byte array becomes one Base64 string, not a JSON array. Flag 2 is
                // Base64.NO_WRAP, so the text has no line breaks.
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Other arrays open a JSON array. Primitive elements are written directly, while
            // Number[] and other object arrays recurse, so null and nested elements go through the
            // same dispatch.
            jsonWriter.beginArray();
            if (object instanceof int[]) {
                int[] ints = (int[])object;
                for (int i = 0; i < ints.length; ++i) {
                    jsonWriter.value(ints[i]);
                }
            } else if (object instanceof long[]) {
                long[] longs = (long[])object;
                for (int i = 0; i < longs.length; ++i) {
                    long l = longs[i];
                    this.checkActive();
                    jsonWriter.value(l);
                }
            } else if (object instanceof double[]) {
                double[] doubles = (double[])object;
                for (int i = 0; i < doubles.length; ++i) {
                    jsonWriter.value(doubles[i]);
                }
            } else if (object instanceof boolean[]) {
                boolean[] booleans = (boolean[])object;
                for (int i = 0; i < booleans.length; ++i) {
                    jsonWriter.value(booleans[i]);
                }
            } else if (object instanceof Number[]) {
                Number[] numbers = (Number[])object;
                for (int i = 0; i < numbers.length; ++i) {
                    this.encodeObject(numbers[i]);
                }
            } else {
                Object[] objects = (Object[])object;
                for (int i = 0; i < objects.length; ++i) {
                    this.encodeObject(objects[i]);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection)object) {
                this.encodeObject(item);
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Map) {
            Map map = (Map)object;
            jsonWriter.beginObject();
            // Entries go through addEntry, so ignoreNullValues also applies to map values. A key
            // that is not a String fails the cast and is rethrown as EncodingException. For
            // example, an Integer key 5 gives a message naming 5 and java.lang.Integer.
            for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                Object key = entry.getKey();
                try {
                    this.addEntry((String)key, entry.getValue());
                }
                catch (ClassCastException classCastException) {
                    String message = String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass());
                    throw new EncodingException(message, classCastException);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        Class type = object.getClass();
        // A matching object encoder writes its fields between beginObject and endObject, so it
        // must add only named entries, never bare values.
        ObjectEncoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(type);
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(object, this);
            jsonWriter.endObject();
            return this;
        }
        type = object.getClass();
        // Value encoders write one bare value with no wrapping object. With the config's defaults
        // a String lands here, so "hi" comes out as the JSON string "hi".
        ValueEncoder valueEncoder = (ValueEncoder)this.valueEncoders.get(type);
        if (valueEncoder != null) {
            valueEncoder.encode(object, this);
            return this;
        }
        if (object instanceof Enum) {
            String name = ((Enum)object).name();
            this.checkActive();
            jsonWriter.value(name);
            return this;
        }
        // The fallback runs with an object already open. FallbackEncoder, the config's default,
        // throws, so endObject is then skipped.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(object, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * With ignoreNullValues true, a null value writes nothing, not even the name. With it false,
     * the name is followed by JSON null, so addEntry("x", null) gives "x":null. Call this only
     * while an object is open, since JsonWriter rejects names anywhere else.
     */
    public final JsonEncoderContext addEntry(String string, Object object) throws IOException {
        boolean ignoreNulls = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (ignoreNulls) {
            if (object != null) {
                this.checkActive();
                jsonWriter.name(string);
                this.encodeObject(object);
            }
        } else {
            this.checkActive();
            jsonWriter.name(string);
            if (object == null) {
                jsonWriter.nullValue();
            } else {
                this.encodeObject(object);
            }
        }
        return this;
    }

    /**
     * Always writes the name and value. Primitive fields never go through the null check.
     */
    public final void addInt(String string, int n) throws IOException {
        this.checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(string);
        this.checkActive();
        jsonWriter.value(n);
    }

    public final void addIntField(FieldDescriptor descriptor, int n) throws IOException {
        this.addInt(descriptor.name, n);
    }

    public final void addLongField(FieldDescriptor descriptor, long l) throws IOException {
        String string = descriptor.name;
        this.checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(string);
        this.checkActive();
        jsonWriter.value(l);
    }

    /**
     * Unlike the primitive field methods, this one goes through addEntry, so a null object field
     * can be left out.
     */
    public final void addObjectField(FieldDescriptor descriptor, Object object) throws IOException {
        this.addEntry(descriptor.name, object);
    }

    public final void addBooleanField(FieldDescriptor descriptor, boolean value) throws IOException {
        String string = descriptor.name;
        this.checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(string);
        this.checkActive();
        jsonWriter.value(value);
    }

    /**
     * Runs before writes. It throws IllegalStateException only when active is false, and the
     * constructor sets it to true.
     */
    public final void checkActive() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
