/*
 * Activity that shows the activity_webview layout and exposes its own LifecycleRegistry as its
 * lifecycle. It turns back presses and resumes into actions sent through ModalRequests to the
 * component "component-id-cells-web-activity".
 */
package com.rensatec.cellscore.web.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.rensatec.cellscore.R;

import app.cells.host.ModalRequests;

import action.ActionKey;

public class WebViewActivity extends Activity implements LifecycleOwner {
	public static final ActionKey<Void> RESUME_KEY = new ActionKey<>("on-resume");
	public static final ActionKey<Void> BACK_KEY = new ActionKey<>("on-back");
	public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

	@Override
	public final Lifecycle getLifecycle() {
		return this.lifecycleRegistry;
	}

	@Override
	public final void onBackPressed() {
		// super.onBackPressed is not called, so the activity does not finish on its own; the
		// receiver of BACK_KEY decides what back does.
		ModalRequests.forComponent("component-id-cells-web-activity").withAction(BACK_KEY).send();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_webview);
	}

	@Override
	public final void onResume() {
		ModalRequests.forComponent("component-id-cells-web-activity").withAction(RESUME_KEY).send();
		super.onResume();
	}
}
