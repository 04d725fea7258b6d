/*
 * Wraps a File as a value resource returned by FileDecoder.
 */
package jalnetec;

import image.decode.ValueResource;

import java.io.File;

public final class FileResource extends ValueResource<File> {
    public FileResource(File value) {
        super(value);
    }
}
