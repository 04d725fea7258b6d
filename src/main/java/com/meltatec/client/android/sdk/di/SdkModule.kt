/*
 * Declares Koin dependency-injection modules that register the SDK's services as singletons and
 * group them so sdkModule can load them all at once. Classes registered by constructor get their
 * parameters resolved from the same container, so each collaborator they need must be defined in
 * some loaded module.
 */
package com.meltatec.client.android.sdk.di

import app.collector.DataQueueManager
import app.collector.SessionRegistry
import collector.TrackerDefinition
import com.meltatec.client.android.sdk.core.hash.HashService
import configuration.ConfigurationRepository
import contextid.ContextIdCache
import contextid.ContextIdCacheImpl
import focus.FocusManager
import focus.FocusStore
import json.JsonMerge
import app.masking.CoordinatesMasker
import masking.TextMaskingService
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import activity.events.GeneralUtils

/**
 * singleOf builds each class from its constructor once, on first request, and returns that same
 * instance afterwards.
 */
val dataQueueModule = module {
    singleOf(::TrackerDefinition)
    singleOf(::SessionRegistry)
    singleOf(::DataQueueManager)
}

val contextIdCacheImplModule = module {
    // ContextIdCacheImpl is used as an object instance rather than constructed, and bind lets
    // requests for ContextIdCache receive it.
    single { ContextIdCacheImpl } bind ContextIdCache::class
}

val focusManagerImplModule = module {
    single { FocusStore } bind FocusManager::class
}

val configurationRepositoryModule = module {
    singleOf(::JsonMerge)
    singleOf(::ConfigurationRepository)
}

val coordinatesMaskingServiceModule = module {
    // Including the configuration module here means loading this module alone also registers
    // JsonMerge and ConfigurationRepository.
    includes(configurationRepositoryModule)
    singleOf(::CoordinatesMasker)
}

val utilsModule = module {
    singleOf(::GeneralUtils)
}

val textMaskingService = module {
    includes(configurationRepositoryModule)
    includes(utilsModule)
    singleOf(::TextMaskingService)
}

val hashServiceModule = module {
    singleOf(::HashService)
}

// Aggregates every SDK module into a single entry point.
val sdkModule = module {
    includes(
        dataQueueModule,
        contextIdCacheImplModule,
        focusManagerImplModule,
        configurationRepositoryModule,
        coordinatesMaskingServiceModule,
        textMaskingService,
        utilsModule,
        hashServiceModule,
    )
}
