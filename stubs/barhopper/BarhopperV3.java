/*
 * Stand-in for ML Kit's native barcode decoder (barcode-scanning 17.3.0's BarhopperV3, whose recognize
 * calls go through JNI into libbarhopper_v3.so, built for Android only, so it can't be loaded on this
 * host). It keeps the class's name and the members that ML Kit's bundled scanner calls, ahead of the
 * served one on the class path; the rest of ML Kit (its client, scanner and result mapping) stays the
 * served code. It hands each image on to ZXing and answers as the native decoder does, a serialized
 * BarhopperResponse: each code's format, raw bytes, text and corner points (its value type is always
 * text: the structured contents, such as a URL's or a Wi-Fi's fields, are not parsed). The detection
 * models that ML Kit hands to create() are not used.
 */
package com.google.android.libraries.barhopper;

import android.graphics.Bitmap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzds;
import com.google.barhopper.deeplearning.BarhopperV3Options;
import com.google.photos.vision.barhopper.BarhopperProto$BarhopperResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarhopperV3 implements Closeable {
    /** ZXing's formats in the order of RecognitionOptions' format flags (1 << i). */
    private static final BarcodeFormat[] FORMATS = {
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
        BarcodeFormat.AZTEC
    };
    /** The response's value type of each code: ML Kit's TYPE_TEXT. */
    private static final int TYPE_TEXT = 7;

    private boolean created;

    public void create(BarhopperV3Options options) {
        created = true;
    }

    public BarhopperProto$BarhopperResponse recognize(Bitmap bitmap, RecognitionOptions options) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels), options);
    }

    /** A frame in NV21 or YUV: its first width x height bytes are the luminance. */
    public BarhopperProto$BarhopperResponse recognize(int width, int height, ByteBuffer buffer, RecognitionOptions options) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        return recognize(width, height, data, options);
    }

    public BarhopperProto$BarhopperResponse recognize(int width, int height, byte[] data, RecognitionOptions options) {
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), options);
    }

    @Override
    public void close() {
        created = false;
    }

    private BarhopperProto$BarhopperResponse decode(LuminanceSource source, RecognitionOptions options) {
        if (!created) throw new IllegalStateException("Native pointer does not exist.");
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.getBarcodeFormats() == 0 || (options.getBarcodeFormats() & (1 << i)) != 0) formats.add(FORMATS[i]);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            writeBytes(response, 1, barcode(result));
        } catch (NotFoundException e) {
            // no code in the image: a response without barcodes
        }
        writeVarint(response, 2, 0);
        try {
            return BarhopperProto$BarhopperResponse.zzb(response.toByteArray(), zzds.zza());
        } catch (Exception e) {
            throw new IllegalStateException("Received unexpected BarhopperResponse buffer: {0}", e);
        }
    }

    /** One code of the response: format, raw bytes, text, value type and corner points. */
    private static byte[] barcode(Result result) {
        ByteArrayOutputStream barcode = new ByteArrayOutputStream();
        writeVarint(barcode, 1, java.util.Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat()) + 1);
        writeBytes(barcode, 2, result.getText().getBytes(StandardCharsets.UTF_8));
        writeBytes(barcode, 3, result.getText().getBytes(StandardCharsets.UTF_8));
        writeVarint(barcode, 4, TYPE_TEXT);
        ResultPoint[] points = result.getResultPoints();
        for (int i = 0; points != null && i < points.length && i < 4; i++) {
            ByteArrayOutputStream point = new ByteArrayOutputStream();
            writeVarint(point, 1, Math.round(points[i].getX()));
            writeVarint(point, 2, Math.round(points[i].getY()));
            writeBytes(barcode, 11, point.toByteArray());
        }
        return barcode.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, int field, long value) {
        writeRawVarint(out, (long) field << 3);
        writeRawVarint(out, value);
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        writeRawVarint(out, ((long) field << 3) | 2);
        writeRawVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeRawVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
