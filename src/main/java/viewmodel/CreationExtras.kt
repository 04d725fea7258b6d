package viewmodel

/**
 * Mutable [Extras] that starts with the values of another [Extras] and accepts
 * new ones through [set].
 */
public class CreationExtras public constructor(
    initialExtras: Extras = Extras.EmptyExtras.EMPTY,
) : Extras() {

    /**
     * Copies the entries once, so later changes to either map are not seen by the other.
     */
    init { map += initialExtras.map }

    /**
     * Unchecked cast. A missing key gives null.
     */
    public override operator fun <T> get(key: Extras.Key2<T>): T? =
        @Suppress("UNCHECKED_CAST") (map[key] as T?)

    /**
     * Add a key-value pair
     *
     * @param key the key
     * @param t the value
     */
    public operator fun <T> set(key: Extras.Key2<T>, t: T) {
        // Replacing a value keeps the key's original position.
        map[key] = t
    }
}
