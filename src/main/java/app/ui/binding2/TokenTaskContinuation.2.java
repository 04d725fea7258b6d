/*
 * Continuation that reads its three public fields as a FirebaseInstanceId, an authorized entity
 * and a scope, and ignores the task it is given. It resolves an id, asks g for a token record, and
 * either wraps that record's field a in a completed task or shares one in-flight request per
 * entity and scope pair. Sharing uses the cache's pendingRequests map under the cache's lock. The
 * fields must be set before then runs, or the casts receive null.
 */
package app.ui.binding2;

import android.util.Log;
import android.util.Pair;

import app.model.DispatchingHandler;
import app.request.TokenRequest;
import app.token.TokenCache;
import app.token.TokenResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.Serializable;

/**
 * Continuation that returns the stored instance ID token, or starts (or reuses)
 * a pending token request for the same entity and scope.
 */
public final class TokenTaskContinuation implements Continuation {
    public Object subject;
    public Serializable first;
    public Serializable second;

    @Override
    public final Object then(Task task) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.subject;
        String authorizedEntity = (String) first;
        String scope = (String) second;
        String id;
        try {
            // InterruptedException is wrapped in the unchecked IllegalStateException, so then()
            // need not declare it.
            FirebaseInstanceId.j.d(instanceId.b.d());
            id = FirebaseInstanceId.a(instanceId.f.getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.google.firebase.iid.a_2.a_3 token = instanceId.g(authorizedEntity, scope);
        Task result;
        // When k returns false, no request is made: the result is an already-completed task.
        if (!instanceId.k(token)) {
            result = Tasks.forResult(new TokenResult(token.a));
        } else {
            TokenCache cache = instanceId.e;
            // The request is built before the lock is taken, so it is created even when an
            // existing pending task is reused below.
            TokenRequest request = new TokenRequest(instanceId, id, authorizedEntity, scope, token);
            // Holding the cache's lock makes the lookup and the put one step, so two callers for
            // the same pair cannot both start a request.
            synchronized (cache) {
                // Pair compares both values, so a new Pair with the same entity and scope finds
                // the stored entry.
                Pair pair = new Pair<>(authorizedEntity, scope);
                result = (Task) cache.pendingRequests.get(pair);
                if (result != null) {
                    // a request for this pair is already running
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        int length = String.valueOf(pair).length();
                        new StringBuilder(length + 29);
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        int length = String.valueOf(pair).length();
                        new StringBuilder(length + 24);
                    }
                    // The chained task, not the bare request, is stored, so later callers for this
                    // pair receive the same task.
                    result = request.start().continueWithTask(cache.executor, new DispatchingHandler(2, cache, pair));
                    cache.pendingRequests.put(pair, result);
                }
            }
        }
        return result;
    }
}
