package app.ui.binding2;

import java.io.Serializable;

/**
 * The part of the merged TokenTaskContinuation that compiles: its three slots, which StyleApplier
 * fills with its applier maps. The instance ID token continuation that reads them as
 * FirebaseInstanceId, entity and scope stands in TokenTaskContinuation.2.java.
 */
public final class TokenTaskContinuation {
    public Object subject;
    public Serializable first;
    public Serializable second;
}
