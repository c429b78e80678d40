/*
 * Immutable value holding what a font request carries: provider authority, package, query,
 * signature, certificate set, and the font's name, style, language and weight.
 */
package fontcache;

import fontcert.FontCertificateSet;
import fontcert.SimpleFontCertificateSet;

public final class FontRequest {
    public final String authority;
    public final String query;
    public final String packageName;
    public final String fontName;
    public final String fontStyle;
    public final String language;
    public final int weight;
    public final FontCertificateSet certificates;
    public final String signature;

    /**
     * Parameter order differs from field order, with query third and signature fourth, so
     * positional callers must follow this list; certificates must be a SimpleFontCertificateSet.
     */
    public FontRequest(String authority, String packageName, String query, String signature, SimpleFontCertificateSet certificates, String fontName, String fontStyle, String language, int weight) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.signature = signature;
        this.certificates = certificates;
        this.fontName = fontName;
        this.fontStyle = fontStyle;
        this.language = language;
        this.weight = weight;
    }
}
