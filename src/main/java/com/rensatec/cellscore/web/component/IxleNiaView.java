/*
 * A FrameLayout that hosts one shared web view, looked up as a WebBridge under
 * "component-id-cells-web-controller", following the lifecycle of the context it was built with.
 * ON_START moves the web view into this container, optionally stacks a loader over it and
 * subscribes to a stream joining the hide delay with the page loading states. ON_DESTROY takes the
 * web view back out and disposes that subscription. Once attached, touches on the web view are
 * swallowed while this view is disabled.
 */
package com.rensatec.cellscore.web.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.core.b0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.delegate.SwitchDelegate;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

import com.rensatec.cellscore.R;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import webview.AppWebView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.subjects.Subject;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableZip;

import app.cells.host.CacheRegistry;

import app.web.WebBridge;

public class IxleNiaView extends FrameLayout implements LifecycleObserver, View.OnTouchListener {
	public static final int DEFAULT_DELAY = 0;
	public CompositeDisposable disposables;
	/**
	 * When false, onStart does nothing, so the web view is neither attached nor given a loader.
	 */
	public boolean loaderEnabled = true;
	public View loaderView;
	/**
	 * Minimum time in milliseconds the loader stays up, from the cells_loader_hide_delay
	 * attribute; negative values become 0 when the timer is built.
	 */
	public int hideDelay;

	public IxleNiaView(final Context context) {
		super(context);
		init(context, null, 0);
	}

	public IxleNiaView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public IxleNiaView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * The context must be a LifecycleOwner, since it is cast to one to register this view; any
	 * other context throws ClassCastException.
	 */
	public final void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		this.disposables = new CompositeDisposable();
		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IxleNiaView, defStyleAttr, 0);
		try {
			this.hideDelay = attributes.getInteger(R.styleable.IxleNiaView_cells_loader_hide_delay, DEFAULT_DELAY);
			// Compatibility mode leaves the shared web view out of this container
			if (attributes.getBoolean(R.styleable.IxleNiaView_activeCompatibilityMode, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				this.loaderEnabled = false;
			}
		} catch (final Exception e) {
			// Errors while reading are ignored; the attributes are recycled in every case.
		} finally {
			attributes.recycle();
		}
		((LifecycleOwner) context).getLifecycle().addObserver(this);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		final WebBridge bridge = (WebBridge) CacheRegistry.lookup("component-id-cells-web-controller");
		final AppWebView webView = bridge.getWebView();
		// The web view is only detached when this container is its parent, so destroying a
		// container that has lost the view to another leaves it in place.
		if (webView != null && webView.getParent() != null && webView.getParent() == this) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.setOnTouchListener(null);
		}
		((LifecycleOwner) this.getContext()).getLifecycle().removeObserver(this);
		this.disposables.dispose();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		if (this.loaderEnabled) {
			final WebBridge bridge = (WebBridge) CacheRegistry.lookup("component-id-cells-web-controller");
			final AppWebView webView = bridge.getWebView();
			final ViewGroup webViewParent = (ViewGroup) webView.getParent();
			if (webViewParent != null) {
				// Returning when the view is already a child keeps a repeated ON_START from adding
				// it twice or stacking a second loader; a view with another parent must be removed
				// first, as a View can have only one parent.
				if (webViewParent == this) {
					return;
				} else {
					webViewParent.removeView(webView);
				}
			}

			webView.setBackgroundColor(Color.WHITE);
			this.addView(webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			if (this.loaderEnabled) {
				final int loaderLayoutId = webView.getLoaderLayoutId();
				// A loader layout id of 0 means no loader, and the web view is shown alone.
				this.loaderView = loaderLayoutId != 0 ? View.inflate(this.getContext(), loaderLayoutId, null) : null;
				if (this.loaderView != null) {
					this.addView(this.loaderView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					final TimeUnit unit = TimeUnit.MILLISECONDS;
					final Scheduler timerScheduler = Schedulers.computation();
					if (unit == null) {
						throw new NullPointerException("unit is null");
					}
					if (timerScheduler == null) {
						throw new NullPointerException("scheduler is null");
					}
					// The timer emits once, so the zip below emits at most once, pairing that tick
					// with the first loading state. With a delay of 500, a state arriving at 200
					// ms is combined at 500 ms, one arriving at 800 ms at 800 ms.
					final ObservableTimer delayTimerObservable = new ObservableTimer(Math.max(this.hideDelay, 0L), unit, timerScheduler);
					final Subject<Object> pageLoadingStatesNode = webView.getPageLoadingStates();
					final ObservableMap loadingStatesObservable = new ObservableMap<>(pageLoadingStatesNode, new SwitchDelegate(3));
					// Combine the hide delay with the page loading states
					final Function<Object[], Object> zipper = Functions.toFunction(new b0_2(4));
					final int bufferSize = Flowable.bufferSize();
					final ObservableSource[] sources = {delayTimerObservable, loadingStatesObservable};
					ObjectHelper.verifyPositive(bufferSize, "bufferSize");
					final ObservableZip observable = new ObservableZip<>(sources, null, zipper, bufferSize, false);
					final Observable loaderStateObservable = new ObservableMap<>(observable, new androidx.camera.camera2.interop.d_2(this, 8));
					// Results are posted to a Handler on the main looper, so the observer runs on
					// the UI thread.
					final Scheduler mainScheduler = Schedulers.from(runnable -> new Handler(Looper.getMainLooper()).post(runnable));
					if (mainScheduler == null) {
						throw new NullPointerException("scheduler == null");
					}
					final Observable observedLoaderState = loaderStateObservable.observeOn(mainScheduler);
					final LambdaObserver observer = new LambdaObserver<>(new androidx.camera.camera2.internal.compat.workaround.a_2(this, 6)::accept, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
					observedLoaderState.subscribe(observer);
					// Kept in disposables so onDestroy can cancel the pending timer and stream.
					this.disposables.add(observer);
				}
			}

			webView.setOnTouchListener(this);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop() {
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Returning true consumes the event, so while this container is disabled the web view gets
		// no touches; when enabled it handles them as usual.
		return !this.isEnabled();
	}
}
