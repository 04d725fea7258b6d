/*
 * Mutable result of GifDecoder parsing: screen size, global color table, background color, the
 * frames list and count, the frame being built, and a status that is nonzero on error.
 */
package app.gif;

import java.util.ArrayList;

public final class GifHeader {
    public GifFrame currentFrame;
    public int backgroundColor;
    public int backgroundColorIndex;
    public int[] globalColorTable = null;
    public int globalColorTableSize;
    public int frameCount = 0;
    public int height;
    public boolean hasGlobalColorTable;
    public int status = 0;
    public int width;
    public final ArrayList frames = new ArrayList();
}
