package jalnetec;

import androidx.annotation.NonNull;

import app.resource.Options;
import app.resource.ResourceDecoder;

import engine.Resource;

import java.io.File;
import java.io.IOException;

/**
 * Decoder that passes a File model straight through as the resource, with no reading or
 * conversion.
 */
public final class FileDecoder implements ResourceDecoder<File, File> {
    /**
     * Accepts every file.
     *
     * @param model   The model object.
     * @param options The options specific to this decode operation.
     */
    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) throws IOException {
        // Every file is accepted, whatever the options.
        return true;
    }

    /**
     * Wraps the given file in a resource.
     *
     * @param model   The file to wrap.
     * @param width   The requested width, unused.
     * @param height  The requested height, unused.
     * @param options The options specific to this decode operation.
     * @return A {@link Resource} holding the file.
     */
    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) throws IOException {
        // Width, height and options have no effect; the same File object is wrapped as it is.
        return new FileResource(model);
    }
}
