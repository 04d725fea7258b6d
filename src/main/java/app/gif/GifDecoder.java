/*
 * Parses a GIF byte stream held in buffer into header: first the signature, logical screen and
 * global color table, then a loop over extension, image descriptor and trailer blocks. Each image
 * becomes a GifFrame carrying position, size, color table, timing, disposal and the offset of its
 * compressed data, which is skipped rather than decoded. Both buffer and header must be assigned
 * before parseHeader2 runs. The read helpers report failure by setting header.status to 1 instead
 * of throwing, returning 0 or null where they return a value, so parsing goes on until a loop
 * checks hasError.
 */
package app.gif;

import androidx.annotation.NonNull;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifDecoder {
    /**
     * Holds one data sub-block. A size byte is at most 255, so 256 bytes always suffice.
     */
    public final byte[] block = new byte[256];
    /**
     * Size read by the last readBlock call; 0 marks a block terminator and ends the NETSCAPE loop.
     */
    public int blockSize = 0;
    public ByteBuffer buffer;
    public GifHeader header;

    /**
     * Any nonzero status counts as an error, and parsing only ever sets it to 1.
     */
    public boolean hasError() {
        return this.header.status != 0;
    }

    @NonNull
    public GifHeader parseHeader2() {
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        } else if (hasError()) {
            return this.header;
        } else {
            StringBuilder id = new StringBuilder();

            // Reads the six-byte signature and version, but only the "GIF" prefix is checked.
            for (int i = 0; i < 6; ++i) {
                final int _byte = this.readByte();
                id.append((char) _byte);
            }

            if (!id.toString().startsWith("GIF")) {
                this.header.status = 1;
            } else {
                // readShort uses the buffer's own byte order, and GIF stores these fields
                // little-endian.
                this.header.width = this.readShort();
                this.header.height = this.readShort();
                int packed = this.readByte();
                // In the packed byte, bit 7 flags a global table and the low three bits n give
                // 2^(n+1) entries. So 0x91 gives a table of 4 entries and 0xF7 one of 256.
                this.header.hasGlobalColorTable = (packed & 0x80) != 0;
                this.header.globalColorTableSize = (int) Math.pow(2.0, (packed & 0x07) + 1);
                this.header.backgroundColorIndex = this.readByte();
                // Skips the pixel aspect ratio byte.
                this.readByte();
                if (this.header.hasGlobalColorTable && !this.hasError()) {
                    this.header.globalColorTable = this.readColorTable(this.header.globalColorTableSize);
                    // readColorTable returns null on underflow, which leaves backgroundColor
                    // unset. The index, 0 to 255, always fits the 256-entry table.
                    if (this.header.globalColorTable != null) {
                        this.header.backgroundColor = this.header.globalColorTable[this.header.backgroundColorIndex];
                    }
                }
            }

            if (!this.hasError()) {
                boolean done = false;

                while (!done && !this.hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                    int code = this.readByte();
                    switch (code) {
                        // 0x21 starts an extension, and its label byte follows: 1 is plain text,
                        // 0xF9 graphic control, 254 comment and 255 application. Everything except
                        // graphic control and NETSCAPE application blocks is skipped.
                        case 33: // 0x21
                            int value;
                            switch (code = this.readByte()) {
                                case 1:
                                    this.skipBlocks();
                                    break;
                                case 249: // 0xf9
                                    this.header.currentFrame = new GifFrame();
                                    // Skips the block size byte, then reads the packed byte. Bits
                                    // 2 to 4 give disposal, with 0 becoming 1, and bit 0 is the
                                    // transparency flag, so 0x09 gives dispose 2 with transparency
                                    // on.
                                    this.readByte();
                                    value = this.readByte();
                                    this.header.currentFrame.dispose = (value & 0x1c) >> 2;
                                    if (this.header.currentFrame.dispose == 0) {
                                        this.header.currentFrame.dispose = 1;
                                    }

                                    this.header.currentFrame.transparent = (value & 0x01) != 0;
                                    value = this.readShort();
                                    // The delay is in hundredths of a second. Values below 2
                                    // become 10, and multiplying by 10 gives milliseconds, so 0
                                    // yields 100 and 5 yields 50.
                                    if (value < 2) {
                                        value = 10;
                                    }

                                    this.header.currentFrame.delay = value * 10;
                                    this.header.currentFrame.transparentIndex = this.readByte();
                                    // Consumes the block terminator.
                                    this.readByte();
                                    break;
                                case 254:
                                    this.skipBlocks();
                                    break;
                                case 255:
                                    // The first sub-block holds the eleven-byte application
                                    // identifier. For NETSCAPE2.0, the remaining sub-blocks are
                                    // read until a zero size or an error.
                                    this.readBlock();
                                    StringBuilder app = new StringBuilder();

                                    for (int i = 0; i < 11; ++i) {
                                        app.append((char) this.block[i]);
                                    }

                                    if (!app.toString().equals("NETSCAPE2.0")) {
                                        this.skipBlocks();
                                    } else {
                                        do {
                                            this.readBlock();
                                            if (this.block[0] == 1) {
                                                int b1 = this.block[1] & 255;
                                                int b2 = this.block[2] & 255;
                                            }
                                        } while (this.blockSize > 0 && !this.hasError());
                                    }
                                    break;
                                default:
                                    this.skipBlocks();
                            }
                            break;
                        case 44: // 0x2c
                            // Reuses the frame created by a preceding graphic control extension,
                            // so its timing and transparency stay attached to this image.
                            if (this.header.currentFrame == null) {
                                this.header.currentFrame = new GifFrame();
                            }

                            this.header.currentFrame.x = this.readShort();
                            this.header.currentFrame.y = this.readShort();
                            this.header.currentFrame.width = this.readShort();
                            this.header.currentFrame.height = this.readShort();
                            value = this.readByte();
                            // In the packed byte, bit 7 flags a local table, bit 6 marks
                            // interlacing, and the low three bits give the table size as in the
                            // screen descriptor.
                            final boolean lctFlag = (value & 0x80) != 0;
                            final int lctSize = (int) Math.pow(2.0, (value & 0x07) + 1);
                            this.header.currentFrame.interlaced = (value & 0x40) != 0;
                            if (lctFlag) {
                                this.header.currentFrame.localColorTable = this.readColorTable(lctSize);
                            } else {
                                this.header.currentFrame.localColorTable = null;
                            }

                            // Records where the image data starts, at the LZW minimum code size
                            // byte. That byte and the data sub-blocks are then passed over without
                            // decoding.
                            this.header.currentFrame.dataStart = this.buffer.position();
                            this.readByte();
                            this.skipBlocks();
                            // A frame is kept only if no error occurred. Clearing currentFrame
                            // makes the next image start fresh unless another graphic control
                            // extension comes first.
                            if (!this.hasError()) {
                                this.header.frameCount++;
                                this.header.frames.add(this.header.currentFrame);
                                this.header.currentFrame = null;
                            }
                            break;
                        // 0x3B is the trailer. Any other byte at this point marks the stream bad,
                        // which ends the loop.
                        case 59: // 0x3b
                            done = true;
                            break;
                        default:
                            this.header.status = 1;
                    }
                }

                if (this.header.frameCount < 0) {
                    this.header.status = 1;
                }
            }

            return this.header;
        }
    }

    /**
     * Returns the byte as 0 to 255. On any exception it sets status 1 and returns 0, so callers
     * keep going until they check hasError.
     */
    public int readByte() {
        int curByte = 0;

        try {
            curByte = this.buffer.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
        }

        return curByte;
    }

    /**
     * Returns a signed 16-bit value, or sets status 1 and returns 0 on underflow.
     */
    private short readShort() {
        try {
            return this.buffer.getShort();
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * Reads a size byte, then that many bytes into block. A bulk get copies every requested byte
     * or throws, so the loop ends in one pass, and a short buffer sets status 1.
     */
    public void readBlock() {
        this.blockSize = this.readByte();
        int n = 0;
        if (this.blockSize > 0) {
            try {
                int count;
                for (; n < this.blockSize; n += count) {
                    count = this.blockSize - n;
                    this.buffer.get(this.block, n, count);
                }
            } catch (Exception e) {
                this.header.status = 1;
            }
        }
    }

    /**
     * Each three-byte RGB entry becomes an opaque ARGB int, so 12 34 56 hex gives 0xFF123456. The
     * table always has 256 slots, and unused ones stay zero. On underflow the bulk get throws
     * before tab is created, so null is returned.
     */
    public int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];

        try {
            this.buffer.get(c);
            tab = new int[256];
            int i = 0;

            for (int j = 0; i < ncolors; ++i) {
                int r = c[j++] & 255;
                int g = c[j++] & 255;
                int b = c[j++] & 255;
                tab[i] = 255 << 24 | r << 16 | g << 8 | b;
            }
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
        }

        return tab;
    }

    /**
     * Reads each size byte and jumps past that many bytes until it reads a zero size. The jump is
     * clamped to the limit, and at the end readByte returns 0, so a truncated stream still ends
     * the loop.
     */
    public void skipBlocks() {
        int blockSize;
        do {
            blockSize = this.readByte();
            int position = Math.min(this.buffer.position() + blockSize, this.buffer.limit());
            this.buffer.position(position);
        } while (blockSize > 0);

    }
}
