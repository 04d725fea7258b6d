/*
 * Future completed by one of three calls that each try to claim the empty state with a
 * compare-and-set on the value field: a plain value, a failure, or another completer whose outcome
 * is taken over. Only the first successful claim wins, and later calls return false. When a claim
 * fixes the result, complete is called on this future.
 */
package future;

import concurrent.Completer;

import java.util.Objects;

/**
 * Future whose result can be set directly, from any thread.
 */
public final class SettableFuture<V> extends AbstractFuture<V>
{
    public final boolean trySetValue(V value)
    {
        // A null value is stored as the NULL sentinel, because a null value field means the future
        // has no result yet.
        Object valueToSet = value == null ? AbstractFuture.NULL : value;
        boolean result;
        // The swap succeeds only from null, so a second call or a call after cancellation returns
        // false and leaves the result unchanged.
        if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, valueToSet))
        {
            AbstractFuture.complete(this);
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    public final boolean trySetException(Throwable throwable)
    {
        // requireNonNull throws before any state changes, so a null throwable leaves the future
        // unset.
        AbstractFuture.Failure failure = new AbstractFuture.Failure(Objects.requireNonNull(throwable));
        boolean result;
        if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, failure))
        {
            AbstractFuture.complete(this);
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    public final boolean trySetFuture(Completer<? extends V> newCompleter)
    {
        Objects.requireNonNull(newCompleter);
        Object currentValue = this.value;
        if (currentValue == null)
        {
            // A completer that is already done has its result copied in at once, so no placeholder
            // or listener is needed.
            if (newCompleter.isDone())
            {
                Object futureValue = AbstractFuture.getFutureValue(newCompleter);
                if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, futureValue))
                {
                    return false;
                }
                AbstractFuture.complete(this);
                return true;
            }
            // Otherwise a SetFuture placeholder claims this future, and the result later comes
            // from the completer through that placeholder.
            AbstractFuture.SetFuture setFuture = new AbstractFuture.SetFuture<>(this, newCompleter);
            if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, setFuture))
            {
                try
                {
                    // Registering the placeholder as a listener is what carries the completer's
                    // outcome into this future.
                    newCompleter.addListener(setFuture, DirectExecutor.INSTANCE);
                }
                catch (Throwable throwable)
                {
                    // the listener could not be added, so complete with the failure instead
                    AbstractFuture.Failure failure;
                    try
                    {
                        failure = new AbstractFuture.Failure(throwable);
                    }
                    catch (Throwable ignored)
                    {
                        failure = AbstractFuture.Failure.FALLBACK_INSTANCE;
                    }
                    // The swap expects the placeholder, so if it was already replaced, the failure
                    // is dropped.
                    AbstractFuture.ATOMIC_HELPER.casValue(this, setFuture, failure);
                }
                // true is returned even when listener registration failed, because this call still
                // claimed the future.
                return true;
            }
            // The claim was lost to another call, so the value is read again to see what is stored
            // now.
            currentValue = this.value;
        }
        // this future was cancelled meanwhile, so pass the cancellation on
        if (currentValue instanceof AbstractFuture.Cancellation)
        {
            // The cancellation is passed on with the same interrupt flag; any other existing
            // result just yields false.
            newCompleter.cancel(((AbstractFuture.Cancellation) currentValue).wasInterrupted);
        }
        return false;
    }
}
