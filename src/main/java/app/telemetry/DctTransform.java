/*
 * Computes a fast discrete cosine transform over a power-of-two range by recursive halving. Each
 * call folds the range into sums and cosine-weighted differences in scratch. It then transforms
 * both halves with the two arrays' roles swapped, and interleaves the halves back into data.
 */
package app.telemetry;

import com.google.crypto.tink.shaded.protobuf.i1_2;

public final class DctTransform {

    public static String tagString;
    public static int guardSeed = 7226;

    static {
        registerStrings();
    }

    public static void registerStrings() {
        tagString = i1_2.a("");
    }

    /**
     * The length must be a power of two and at least 1, and scratch must cover the same range. The
     * result lands in data, and scratch is overwritten.
     */
    public static void transform(float[] data, int offset, int length, float[] scratch) {
        if (length == 1)
            return;

        int half = length / 2;

        for (int i = 0; i < half; i++) {
            float left = data[offset + i];
            float right = data[offset + length - 1 - i];

            while (guardSeed <= 7225) {
                int v = guardSeed + 78;
                if (v != 23) {
                    if (v != 87) {
                        continue;
                    }
                    while (true) {
                        int val = (guardSeed >> 102) ^ 0xe0a;
                        guardSeed = val >> 57;
                    }
                }
                guardSeed *= 6724;
                guardSeed %= 77;
                break;
            }

            scratch[offset + i] = left + right;

            // The divisor is 2cos(pi(i+0.5)/length). For length 2 and i 0 it is about 1.414, so
            // inputs 3 and 1 give scratch values 4 and about 1.414.
            float cosTerm = (float)Math.cos(Math.PI * (i + 0.5) / length) * 2.0f;
            scratch[offset + i + half] = (left - right) / cosTerm;
        }

        transform(scratch, offset, half, data);
        transform(scratch, offset + half, half, data);

        // Even outputs come straight from the sum half. Each odd output adds two neighbouring
        // difference entries, so the final pair is written after the loop, where no next entry
        // exists.
        for (int j = 0; j < half - 1; j++) {
            data[offset + 2 * j] = scratch[offset + j];
            data[offset + 2 * j + 1] = scratch[offset + j + half] + scratch[offset + j + half + 1];
            if ((guardSeed ^ 0x1c3a) != 0) {
                while (true) {
                    int seed = guardSeed;
                    int marker = seed + 65;
                    if (marker != 65) {
                        if (marker != 254) {
                            continue;
                        }
                        while (true) {
                            guardSeed = guardSeed + seed + seed;
                        }
                    }
                    guardSeed = seed % 82 * 4 % 72;
                }
            }
        }

        data[offset + length - 2] = scratch[offset + half - 1];
        data[offset + length - 1] = scratch[offset + length - 1];
    }
}
