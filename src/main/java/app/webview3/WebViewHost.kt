/*
 * Hosts a WebView and connects it to message routing, plugin handling and outgoing messages. It
 * builds a RouterMessageHandler over the landing session, exposes the bridge both as a
 * PluginCommandChannel and through a MessageSender, and creates a PluginManager. Init launches a
 * plugin update and three listener actions in coroutines, each action receiving this host. It then
 * installs the web and chrome clients and starts a thread that deletes old files in the cache's
 * cells_plugin folder.
 */
package app.webview3

import android.app.Application
import android.webkit.WebView
import app.plugin.command.PluginCommandChannel
import app.plugin2.PluginManager
import app.router.MessageHandler
import app.router.RouterMessageHandler
import app.webapp.viewmodel.LandingSession
import app.webapp.viewmodel.WebAppBridge
import app.webview4.AssetWebViewClient
import app.webview4.ChromeClient
import file.cleanup.OldFileDeleter
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WebViewHost(
	app: Application,
	router: LandingSession,
	val webView: WebView,
	bridge: WebAppBridge
) : CoroutineScope {

	val dispatcher: MessageHandler = RouterMessageHandler(router)
	val webBridge: PluginCommandChannel = bridge
	val sender = MessageSender(bridge)
	private val scope = MainScope()
	/**
	 * Delegating to MainScope puts every launch from init on the main dispatcher under that
	 * scope's supervisor job, so one failing child does not cancel the others.
	 */
	override val coroutineContext: CoroutineContext
		get() = scope.coroutineContext

	val pluginManager =
		PluginManager(app)
	private val gson = Gson()

	private var webClient = AssetWebViewClient(app)

	private val chromeClient = ChromeClient()

	/**
	 * The four launches run independently; their order here does not fix the order they finish
	 * in.
	 */
	init {
		launch {
			pluginManager.update()
		}

		launch {
			ListenWebMessagesAction(this@WebViewHost)()
		}

		launch {
			ListenPluginRequestAction(this@WebViewHost)()
		}

		launch {
			ListenPostMessagesAction(this@WebViewHost)()
		}

		webClient = AssetWebViewClient(app)

		// The client assigned to webView is the second AssetWebViewClient, the one created inside
		// init, which replaces the value from the property initializer.
		webView.webViewClient = webClient

		ChromeClient().also {
			webView.webChromeClient = it
		}

		// removes outdated plugin files in the background
		thread(block = OldFileDeleter(
			File(app.cacheDir, "cells_plugin"),
			System.currentTimeMillis(),
			TimeUnit.DAYS.toMicros(0)
		))
	}
}
