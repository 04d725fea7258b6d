package com.dorrotro.android.client.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

/**
 * This utility class implements a promise with listeners used to chain handling of async calls.
 * Each promise ensures that all listeners are called on the Main Looper thread.
 * <p>
 * Each promise can hold one listener with given type, Then or Error,
 * and one simple chained Promise paired with the listener.
 * The semantics of chaining are such that each time a listener is added
 * a new promise is allocated and that promise is returned.
 * <p>
 * The promise can be fulfilled either by 'resolve' or 'reject'.
 * For both cases, 'settle' works the same way, calling an attached listener of the given type,
 * else just settling the paired promise with the given value.
 * <p>
 * The return value from a listener is either a new value to pass on, or another Promise.
 * In the latter case, the other promise will be "adopted" and tracked for later completion.
 * When that promise completes (either fulfilled or rejected), this completed result is
 * forwarded to the chained promise.
 */
public class Promise 
{
	public interface Listener
	{
		/**
		 * Called after promise is fullfilled.
		 * Simple return values are pased along 
		 * the promise chain.  You can return a
		 * new Promise to chain an additional promise
		 * within the main chain.  This will block chain resolution
		 * until the new promise completes.
		 * @param p Value the completed promise was settled with.
		 * @return Return new value.  Or Promise to wait on.
		 */
		public Object onDone(Object p);
	}

	// Type holds the different kinds of listener and settled state we can have.
	public enum Type { None, Then, Error }

	// Holds the value after promise is kept or broken
	private Object value;

	// Promise chained after the listener
	private Promise next;
	private Promise.Listener listener;
	private Type type;

	// Settled state of this promise; None while unsettled.
	private Type state;

	// Set once the listener has been handled for the settled value; guarded by this.
	private boolean fired;

	/**
	 * Listeners always run on the main looper through this handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public class HandleListenerRunnable implements Runnable {

		// use for ensuring run completes before caller continues
		private final Semaphore doneSignal = new Semaphore(0, true);

		@Override
		public void run() {
			try {
				synchronized (Promise.this) {
					if (fired || state == Type.None || next == null) {
						return;
					}
					fired = true;
				}
				var nextValue = value;
				// The listener runs only if its type matches the settled state. Otherwise the
				// value passes unchanged to next. While unsettled, type never equals None once
				// set, so nothing fires.
				if (type == state) {
					nextValue = listener.onDone(value);
					if (nextValue instanceof Promise) {
						// A returned Promise is adopted, and next is settled later by that
						// promise's outcome instead of here.
						chainPromise((Promise)nextValue);
						return;
					}
				}
				var nextHandler = next;
				if (nextHandler != null) {
					nextHandler.settle(state, nextValue);
				}
			} finally {
				doneSignal.release();
			}
		}
	}

	/**
	 * Construct a promise.
	 */
	public Promise() {
		state = Type.None;
	}

	public Promise error(Listener listener) {
		return this.addListener(Type.Error, listener);
	}

	/**
	 * Reject the promise with a given fault value.
	 * @param fault Value to pass to rejection handlers
	 */
	public void reject(Object fault) {
		this.settle(Type.Error, fault);
	}

	/**
	 * Resolve the promise with a given successful
	 * completion value.
	 * @param result The value to pass to the handlers
	 */
	public void resolve(Object result) {
		this.settle(Type.Then, result);
	}

	public Promise then(Listener listener) {
		return this.addListener(Type.Then, listener);
	}

	/**
	 * Only one listener per promise. Adding it dispatches at once, so a promise that has already
	 * settled fires immediately.
	 */
	private Promise addListener(Type type,  Listener listener) {
		synchronized (this) {
			if (this.next != null) {
				throw new IllegalStateException("Listener must be added at end of chain");
			}
			this.listener = listener;
			this.type = type;
			this.next = new Promise();
		}
		this.dispatch();
		return this.next;
	}

	private Object rejectNext(Object value) {
		next.reject(value);
		return value;
	}

	private Object resolveNext(Object value) {
		next.resolve(value);
		return value;
	}

	/**
	 * A promise settles only once. A second resolve or reject throws.
	 */
	private void settle(Type type, Object value) {
		synchronized (this) {
			if (this.state != Type.None) {
				throw new IllegalStateException("Promise is already settled");
			}
			state = type;
			this.value = value;
		}
		this.dispatch();
	}

	/**
	 * Runs inline on the main thread, or else posts and waits. A worker thread therefore blocks
	 * until the main thread has handled the listener.
	 */
	private void dispatch() {
		var work = new HandleListenerRunnable();
		if (Looper.myLooper() == Looper.getMainLooper()) {
			work.run();
		} else {
			handler.post(work);
		}
		try {
			work.doneSignal.acquire();
		} catch (InterruptedException e) {
			throw new IllegalStateException("Problem during wait", e);
		}
	}

	/**
	 * Attaches to the tail of the other chain so this promise's next follows that chain's final
	 * result.
	 */
	private void chainPromise(Promise btm) {
		// first find the end of the other chain
		var otherBottom = btm;
		while (otherBottom.next != null) {
		 otherBottom = otherBottom.next;
		}
		// now setup so that when other chain is done either
		// we fullfill or reject our promises...
		otherBottom.then(otherHasResolved -> this.resolveNext(otherHasResolved))
				.error(otherHasRejected -> this.rejectNext(otherHasRejected));
	}
}
