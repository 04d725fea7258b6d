/*
 * Reports the device's main language as a single string taken from the injected Locale wrapper's
 * dafault value. The result is tied to the MainLanguage collector id and the
 * enableMainLanguageFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.Locale

class MainLanguageCollector(private val locale: Locale) :
    ModelCollector<MainLanguageModel>() {

    override fun runCollection(): MainLanguageModel {
        // The model stores the toString form of the wrapper's value, whatever text that produces.
        val language = locale.dafault.toString()
        return MainLanguageModel(language)
    }

    override fun getCollectorID(): CollectorId {
        return CollectorId.MainLanguage
    }

    override fun getFriendlyName(): String {
        return "main_lang"
    }

    override fun getConfigKey(): ConfigKey {
        return ConfigKey.enableMainLanguageFeature
    }

}
