package tag;

/**
 * Key identified by a label and typed by {@code T}.
 */
public final class ActionKey<T>
{
    public final String label;

    /**
     * T exists only at compile time. Only the label is stored.
     */
    public ActionKey(String label)
    {
        this.label = label;
    }
}
