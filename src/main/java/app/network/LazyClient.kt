package app.network

import okhttp3.OkHttpClient

/** The app's HTTP client, built on its first use. */
class LazyClient(val client: Lazy<OkHttpClient>)
