/*
 * Holds one scan's measurements and session data in final fields and flattens them into a JSON
 * array in which each value's meaning is set by its position.
 */
package app.json;

import a90.BaseMessage;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public final class ScanRecord extends BaseMessage {

    /**
     * Boxed fields may be null and go through clearNull when serialized; durationMs and version
     * are primitives and are written directly.
     */
    public final Integer sessionId;
    public final Long capturedAt;
    public final long durationMs;
    public final Integer pageCount;
    public final int version;
    public final Integer brightness;
    public final Integer sharpness;
    public final Integer contrast;
    public final Double angle;
    public final Double skew;
    public final Float scale;
    public final Integer quality;
    public final Double latitude;
    public final Double longitude;

    public ScanRecord(
            Integer sessionId,
            Long capturedAt,
            long durationMs,
            Integer pageCount,
            int version,
            Integer brightness,
            Integer sharpness,
            Integer contrast,
            Double angle,
            Double skew,
            Float scale,
            Integer quality,
            Double latitude,
            Double longitude
    ) {
        this.sessionId = sessionId;
        this.capturedAt = capturedAt;
        this.durationMs = durationMs;
        this.pageCount = pageCount;
        this.version = version;
        this.brightness = brightness;
        this.sharpness = sharpness;
        this.contrast = contrast;
        this.angle = angle;
        this.skew = skew;
        this.scale = scale;
        this.quality = quality;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    @NotNull
    public final JSONArray toJSONArray() {
        // Fixed layout: index 0 sessionId, 1 capturedAt, 2 durationMs, 3 pageCount, 4 the constant
        // 2, 5 version, 6 to 10 brightness through skew, 11 to 14 the constant -1, 15 the constant
        // 0, 16 scale, 17 quality, 18 latitude, 19 longitude. Adding or removing a put shifts
        // every later index.
        JSONArray v = new JSONArray();
        v.put(clearNull(this.sessionId)); // sessionId
        v.put(clearNull(this.capturedAt)); // capturedAt
        v.put(this.durationMs); // durationMs
        v.put(clearNull(this.pageCount)); // pageCount
        v.put(2);
        v.put(this.version); // version
        v.put(clearNull(this.brightness)); // brightness
        v.put(clearNull(this.sharpness)); // sharpness
        v.put(clearNull(this.contrast)); // contrast
        v.put(clearNull(this.angle)); // angle
        v.put(clearNull(this.skew)); // skew
        // These five constants are written for every record, whatever the field values.
        v.put(-1);
        v.put(-1);
        v.put(-1);
        v.put(-1);
        v.put(0);
        v.put(clearNull(this.scale)); // scale
        v.put(clearNull(this.quality)); // quality
        v.put(clearNull(this.latitude)); // latitude
        v.put(clearNull(this.longitude)); // longitude
        return v;
    }

}
