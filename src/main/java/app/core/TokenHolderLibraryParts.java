// Library code that nothing in the app calls, moved out of app.core.TokenHolder (OkHttp status line,
// interceptor chain, core colour inflation, a token-result builder); kept out of the build (pom.xml).
package app.core;

import scheduling.Dispatcher;
import scheduling.ResponseHolder;
import guard.Resettable;
import chain.Interceptor;
import chain.Request;
import checks.Preconditions;
import events.Event;
import protocol.HttpVersion;
import auth.TokenData;
import styleable.StyleableIds;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;
import com.google.android.gms.internal.measurement.m0_2;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Instances share four slots: kind, token, crypto and managerId. What each slot holds depends on
 * which constructor filled it, and toString, build, dispatch and hasStatefulColor each read them
 * in their own way.
 */
final class TokenHolderLibraryParts {
    /**
     * Status-line form, kind 3. The version goes in token, the numeric code in managerId and the
     * reason phrase in crypto; toString reads them back in that layout.
     */
    public TokenHolder(HttpVersion httpVersion, int statusCode, String message) {
        this.kind = 3;
        this.token = httpVersion;
        this.managerId = statusCode;
        this.crypto = message;
    }

    /**
     * General form, also used by inflate with kind 0. The shader is stored in token, a
     * ColorStateList in crypto and, for a selector, the default colour in managerId.
     */
    public TokenHolder(Object token, Object crypto, int managerId, int kind) {
        this.kind = kind;
        this.token = token;
        this.crypto = crypto;
        this.managerId = managerId;
    }

    /**
     * Interceptor-chain form, kind 2. The list and request are checked non-null before being
     * stored, with the chain position kept in managerId.
     */
    public TokenHolder(List interceptors, int index, Request request) {
        this.kind = 2;
        Preconditions.checkNotNull("interceptors", interceptors);
        Preconditions.checkNotNull("request", request);
        this.token = interceptors;
        this.managerId = index;
        this.crypto = request;
    }

    /**
     * Creates an instance holding a color state list or a gradient shader from an XML resource.
     */
    public static TokenHolder inflate(Resources resources, int
            resourceId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resourceId);
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Text, comments and other non-start events before the root element are skipped. A
        // resource with no element ends at END_DOCUMENT and throws below.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop.
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = parser.getName();
        // The root tag decides the result: "gradient" builds a shader and "selector" builds a
        // colour state list. Any other tag throws with the parser position in the message.
        switch (name) {
            case "gradient": {
                return TokenHolder.createFromXmlInner(resources, parser, attrs, theme);
            }
            case "selector": {
                final ColorStateList colorStateList = ColorResources.createColorStateList(resources, parser,
                        attrs, theme);
                // A selector leaves token null and puts the list in crypto, which is the only
                // shape hasStatefulColor can report as stateful.
                return new TokenHolder(null, colorStateList,
                        colorStateList.getDefaultColor(), 0);
            }
            default: {
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + name);
            }
        }
    }

    /**
     * Creates an instance holding a gradient shader from the tag at the parser's current position.
     */
    private static TokenHolder createFromXmlInner(Resources r, XmlResourceParser parser,
                                                               AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        final String name = parser.getName();
        // The tag is checked again because this method can be reached with the parser at any
        // element.
        if (!name.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid gradient color tag " + name);
        }

        // Values are read by index into the StyleableIds.gradientColor array, so each index below
        // must match that array's order.
        final TypedArray a = ColorResources.obtainAttributes(r, theme, attrs, StyleableIds.gradientColor);

        // Each coordinate is read only when the XML names it; an absent one stays 0.
        float startX = 0;
        if (ColorResources.hasAttribute(parser, "startX")) {
            startX = a.getFloat(8, 0f);
        }

        float startY = 0;
        if (ColorResources.hasAttribute(parser, "startY")) {
            startY = a.getFloat(9, 0f);
        }

        float endX = 0;
        if (ColorResources.hasAttribute(parser, "endX")) {
            endX = a.getFloat(10, 0f);
        }

        float endY = 0;
        if (ColorResources.hasAttribute(parser, "endY")) {
            endY = a.getFloat(11, 0f);
        }

        float centerX = 0;
        if (ColorResources.hasAttribute(parser, "centerX")) {
            centerX = a.getFloat(3, 0f);
        }

        float centerY = 0;
        if (ColorResources.hasAttribute(parser, "centerY")) {
            centerY = a.getFloat(4, 0f);
        }

        // An absent type gives 0, which the switch below treats as linear; 1 is radial and 2 is
        // sweep.
        final int type = ColorResources.hasAttribute(parser, "type") ? a.getInt(2, 0) : 0;

        final int startColor = ColorResources.hasAttribute(parser, "startColor")
                ? a.getColor(0, 0)
                : 0;

        // This decides whether the fallback stops are three colours or two when the gradient has
        // no item children.
        final boolean hasCenterColor = ColorResources.hasAttribute(parser, "centerColor");
        final int centerColor = ColorResources.hasAttribute(parser, "centerColor")
                ? a.getColor(7, 0)
                : 0;

        final int endColor = ColorResources.hasAttribute(parser, "endColor")
                ? a.getColor(1, 0)
                : 0;

        // The default is CLAMP's ordinal, 0, which parseTileMode maps back to CLAMP.
        int tileMode = Shader.TileMode.CLAMP.ordinal(); // Default.
        if (ColorResources.hasAttribute(parser, "tileMode")) {
            tileMode = a.getInt(6, tileMode);
        }

        float gradientRadius = 0;
        if (ColorResources.hasAttribute(parser, "gradientRadius")) {
            gradientRadius = a.getFloat(5, 0f);
        }

        // The TypedArray is recycled before the children are parsed, because it must not be used
        // afterwards and every value has already been copied out.
        a.recycle();

        // Item children, when present, replace the start, center and end colours entirely.
        m0_2 colorStops =
                TokenHolder.inflateChildElements(r, parser, attrs, theme);

        if (colorStops == null) {
            if (hasCenterColor) {
                colorStops = new m0_2(startColor, centerColor, endColor);
            } else {
                colorStops = new m0_2(startColor, endColor);
            }
        }

        Shader sh;
        switch (type) {
            case 1:
                // A radial gradient needs a positive radius; leaving gradientRadius out keeps it
                // at 0 and throws.
                if (gradientRadius <= 0) {
                    throw new XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' "
                                    + "attribute with radial type");
                }
                final Shader.TileMode tileModeEnumRadial =
                        TokenHolder.parseTileMode(tileMode);
                sh = new RadialGradient(centerX, centerY, gradientRadius,
                        (int[]) colorStops.d,
                        (float[]) colorStops.e,
                        tileModeEnumRadial);
                break;
            case 2:
            {
                // A sweep gradient takes no tile mode, so tileMode is ignored for type 2.
                sh = new SweepGradient(centerX, centerY,
                        (int[]) colorStops.d,
                        (float[]) colorStops.e);
                break;
            }
            // Any other type, including the default 0, builds a linear gradient from the start
            // point to the end point.
            default: {
                final Shader.TileMode tileModeEnumLinear =
                        TokenHolder.parseTileMode(tileMode);
                sh = new LinearGradient(startX, startY, endX, endY,
                        (int[]) colorStops.d,
                        (float[]) colorStops.e,
                        tileModeEnumLinear);
            }
            break;
        }
        // Shader result: crypto is null, so hasStatefulColor reports false for it.
        return new TokenHolder(sh, null, 0, 0);
    }
    private static m0_2 inflateChildElements(
            Resources resources,
            XmlResourceParser parser,
            AttributeSet attrs,
            Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Only direct children of the gradient element, one level deeper, count as items.
        final int innerDepth = parser.getDepth() + 1;
        final int initialCapacity = 20;
        ArrayList<Integer> colorList = new ArrayList<>(initialCapacity);
        ArrayList<Float> offsetList = new ArrayList<>(initialCapacity);

        // The loop stops at the end of the document or at the end tag that closes the gradient
        // element, where depth drops below innerDepth.
        for (int type; ((type = parser.next()) != XmlPullParser.END_DOCUMENT) &&
                !((parser.getDepth() < innerDepth) && (type == XmlPullParser.END_TAG));) {
            // Text, end tags, grandchildren and tags other than "item" are skipped.
            if ((type != XmlPullParser.START_TAG) || (parser.getDepth() > innerDepth) ||
                    !parser.getName().equals("item")) {
                continue;
            }

            final TypedArray a = ColorResources.obtainAttributes(resources, theme, attrs,
                    StyleableIds.gradientColorItem);
            final boolean hasColor = a.hasValue(0);
            final boolean hasOffset = a.hasValue(1);

            // A single item without both a colour and an offset aborts the whole inflation.
            if (!hasColor || !hasOffset) {
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": <item> tag requires a 'color' attribute and a 'offset' "
                        + "attribute!");
            }

            final int color = a.getColor(0, 0);
            final float offset = a.getFloat(1, 0f);

            // Each item's TypedArray is recycled once its two values have been read.
            a.recycle();

            colorList.add(color);
            offsetList.add(offset);
        }

        // Without items null is returned, so the caller falls back to the
        // start, center and end colors of the gradient.
        if (colorList.size() > 0) {
            return new m0_2(colorList,
                    offsetList);
        } else {
            return null;
        }
    }

    /**
     * Unknown values fall back to CLAMP, so for example 5 gives CLAMP.
     */
    private static Shader.TileMode parseTileMode(int tileMode) {
        switch (tileMode) {
            case 1:
                return Shader.TileMode.REPEAT;
            case 2:
                return Shader.TileMode.MIRROR;
            case 0:
            default:
                return Shader.TileMode.CLAMP;
        }
    }
    /**
     * Parses "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE". For example, "HTTP/1.1 200 OK" passes
     * the space check at index 8, reads minor version 1, takes "200" from indexes 9 to 11, finds a
     * space at 12 and keeps "OK" as the message.
     */
    public static TokenHolder parseStatusLine(String line) {
        try {
            // HTTP/1.0 is kept when the minor digit is 0, and for ICY lines.
            HttpVersion httpVersion = HttpVersion.HTTP_1_0;
            int codeStart;
            if (line.startsWith("HTTP/1.")) {
                codeStart = 9;
                // Index 8 must be the space after "HTTP/1.x"; a line shorter than 9 characters
                // throws.
                if (line.length() < 9 || line.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + line);
                }
                // Only minor versions 0 and 1 are accepted, so "HTTP/1.2 200" throws.
                int httpMinorVersion = line.charAt(7) - '0';
                if (httpMinorVersion != 0) {
                    if (httpMinorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: " + line);
                    }
                    httpVersion = HttpVersion.HTTP_1_1;
                }
            } else {
                if (!line.startsWith("ICY ")) {
                    throw new ProtocolException("Unexpected status line: " + line);
                }
                // The status code follows "ICY " directly, without an HTTP version.
                codeStart = 4;
            }
            // The status code is always exactly three characters long.
            int codeEnd = codeStart + 3;
            if (line.length() < codeEnd) {
                throw new ProtocolException("Unexpected status line: " + line);
            }
            int statusCode;
            try {
                statusCode = Integer.parseInt(line.substring(codeStart, codeEnd));
            } catch (NumberFormatException ex) {
                throw new ProtocolException("Unexpected status line: " + line);
            }
            String message = "";
            if (line.length() > codeEnd) { // a missing message is tolerated.
                if (line.charAt(codeEnd) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + line);
                }
                // The message starts one character past the code, after the space that was just
                // checked.
                message = line.substring(codeStart + 4);
            }
            return new TokenHolder(httpVersion, statusCode, message);
        } catch (Throwable thrown) {
            // The ProtocolExceptions above are checked exceptions. sneakyThrow rethrows them
            // unwrapped, so callers see them even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public Object dispatch() {
        Dispatcher responseDispatcher = ((ResponseHolder)token).dispatcher;
        // The token must be a ResponseHolder and crypto an Event. The event is passed on with
        // managerId increased by one, and the result is always null.
        responseDispatcher.dispatch((Event) crypto, managerId+ 1);
        return null;
    }
    public TokenData build() {
        String missing = "";

        // Only crypto is checked. Without it the message reads "Missing required properties:
        // tokenExpirationTimestamp", and token and managerId are passed on as they are.
        if ((Long) crypto == null) {
            missing += " tokenExpirationTimestamp";
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        return new TokenData(managerId,(Long)this.crypto, (String)this.token);
    }
    public boolean hasStatefulColor() {
        // Only a selector-built instance, with token null and crypto set, can be stateful.
        if (token == null && crypto != null) {
            final ColorStateList colorStateList = (ColorStateList) crypto;
            return colorStateList.isStateful();
        }
        return false;
    }

    @Override
    public String toString() {
        // Only kind 3 has a text form of its own; every other kind uses Object.toString.
        switch (this.kind) {
            default:
                return super.toString();
            case 3:
                StringBuilder result = new StringBuilder();
                // Any version other than HTTP_1_0 prints as "HTTP/1.1". For example, HTTP_1_1 with
                // 200 and "OK" gives "HTTP/1.1 200 OK".
                result.append((HttpVersion)token == HttpVersion.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
                        .append(' ')
                        .append(managerId);
                if (((String)crypto) != null) {
                    result.append(' ').append(((String)crypto));
                }

                return result.toString();
        }
    }

    // Rethrows checked exceptions such as ProtocolException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
