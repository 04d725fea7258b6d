/*
 * Holds image input as either a Bitmap or a ByteBuffer: the Bitmap constructor leaves buffer null
 * and the ByteBuffer constructor leaves bitmap null. Bitmap images take their size from the bitmap
 * with rotation 0 and format -1, while buffer images take the caller's size and rotation with
 * format 17. fromByteBuffer wraps the ByteBuffer constructor and also reports the call's start
 * time, dimensions, buffer limit and rotation.
 */
package app.vision.image;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzli;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.Immutable;

/**
 * Image input backed either by a Bitmap or by a ByteBuffer.
 */
@Immutable
public final class VisionImage {
    public volatile Bitmap bitmap;
    public final int rotation;
    public final int format;

    public final int width;
    public final int height;

    public volatile ByteBuffer buffer;

    // Creates an image from Bitmap.
    public VisionImage(@NonNull Bitmap bitmap) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = 0;
        this.format = -1;
    }

    @NonNull
    public static VisionImage fromByteBuffer(@NonNull ByteBuffer byteBuffer, int width, int height, int rotation) {
        // Read before construction, so the time passed on below precedes the constructor's checks.
        long now = SystemClock.elapsedRealtime();
        VisionImage result = new VisionImage(byteBuffer, width, height, rotation);
        // Records the creation of this image with the vision-common component.
        zzli.zza(zzlg.zzb("vision-common"),
                17,
                3,
                now,
                height,
                width,
                byteBuffer.limit(),
                rotation);
        return result;
    }

    // Creates an image from a byte buffer.
    public VisionImage(@NonNull ByteBuffer byteBuffer, int width, int height,
                       int rotation) {
        Preconditions.checkArgument(true);
        this.buffer = Preconditions.checkNotNull(byteBuffer);

        // The buffer must hold more bytes than width times height; for 640 by 480 the limit must
        // exceed 307200.
        Preconditions.checkArgument(byteBuffer.limit() > width * height,
                "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
        // Rewinding sets the position to zero so later reads start at the first byte, whatever the
        // caller had already read.
        byteBuffer.rewind();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = 17;
    }
}
