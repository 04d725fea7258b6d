package app.gif;

/**
 * One frame of a GIF as the decoder reads it from its image descriptor and graphic control
 * extension: position, size, timing, disposal, transparency and where its image data starts.
 */
public final class GifFrame {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlaced;
    public boolean transparent;
    public int transparentIndex;
    public int dispose;
    public int delay;
    public int dataStart;
    public int[] localColorTable;
}
