package registry;

import java.util.ArrayList;

/**
 * Holds an ordered list of decoders.
 */
public final class DecoderRegistry
{

    /**
     * Raw list, so element types are not checked when adding.
     */
    public final ArrayList decoders = new ArrayList<>();
}
