package request3;

public class SelfTypedRequest extends AbstractRequest<SelfTypedRequest> {
    // Equal only to other SelfTypedRequests whose base state is equal.
    @Override
    public final boolean equals(Object o) {
        return o instanceof SelfTypedRequest &&
                super.equals(o);
    }

    /**
     * Delegates to the base hash, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
