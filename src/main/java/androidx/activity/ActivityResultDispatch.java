/*
 * Runnable that delivers an immediately available contract result for one request code. It maps
 * requestIndex to a key through requestCodeToKey, then looks that key up in keyToCallback. When no
 * callback is registered, the value is parked in parsedPendingResults instead of being delivered.
 */
package androidx.activity;

import contract.ResultContract;
import result.ResultCallback;
import result.ResultRegistry;

public final class ActivityResultDispatch implements Runnable {

    public final ResultContract.ImmediateResult pendingResult;
    public final ComponentActivity.a   registry;
    public final int requestIndex;

    public ActivityResultDispatch(ComponentActivity.a registry, int requestIndex, ResultContract.ImmediateResult pendingResult) {
        this.registry = registry;
        this.requestIndex = requestIndex;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        Object value = pendingResult.value;
        ResultRegistry registry = this.registry;
        String        str = (String) registry.requestCodeToKey.get(requestIndex);
        // A request code with no key mapped ends the run and drops the value.
        if (str == null) {
            return;
        }
        ResultRegistry.CallbackEntry callback = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(str);
        if (callback == null || callback.callback == null) {
            // Any older raw pending entry for the key is removed, so only the parsed value remains
            // stored.
            registry.pendingResults.remove(str);
            registry.parsedPendingResults.put(str, value);
            return;
        }

        ResultCallback launcher = callback.callback;
        // remove returns true only while the key is still marked launched, so the callback fires
        // at most once per launch.
        if (registry.launchedKeys.remove(str)) {
            launcher.onResult(value);
        }
    }
}
