/*
 * Empty final class that declares no fields or methods.
 */
package app.barcode.pdf417;

public final class Pdf417Holder {
}
