/*
 * Mutable pair of ints, width and height, both set by the constructor.
 */
package app.json;

public final class IntPair {

    public int width;
    public int height;

    // ------------------------------------------------------------ CONSTRUCTOR

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
