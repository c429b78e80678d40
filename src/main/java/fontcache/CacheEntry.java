/*
 * Immutable record pairing a settings request with its resulting image holder, metadata and a
 * caller-supplied creation time.
 */
package fontcache;

import app.notification.ImageResourceHolder;

public final class CacheEntry {
    public final long timestamp;
    public final SettingsData request;
    public final ImageResourceHolder result;
    public final CacheMetadata metadata;

    public CacheEntry(long now, SettingsData settingsData, ImageResourceHolder scaledRawImage, CacheMetadata metadata) {

        // now is stored as given; no clock is read here.
        timestamp = now;
        request = settingsData;
        result = scaledRawImage;
        this.metadata = metadata;
    }
}
