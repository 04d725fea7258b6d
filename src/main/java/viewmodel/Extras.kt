package viewmodel

import java.util.LinkedHashMap

/**
 * Container of extra values, looked up by [Key2].
 */
public abstract class Extras {
    /**
     * Keeps insertion order; each distinct Key2 object (by its equals) holds one value.
     */
    public val map: LinkedHashMap<Key2<*>, Any?> = LinkedHashMap()

    public abstract operator fun <T> get(key: Key2<T>): T?

    /** Key for the elements of [Extras]. */
    public interface Key2<T>

    /** An empty [Extras] that doesn't contain any values. */
    public class EmptyExtras : Extras() {
        // Returns null for every key, whatever map holds.
        override operator fun <T> get(key: Key2<T>): T? = null
        public companion object {
            /**
             * Shared single instance, the default start for CreationExtras.
             */
            public val EMPTY: EmptyExtras = EmptyExtras()
        }
    }
}
