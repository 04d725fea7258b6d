/*
 * Builds the session repository that fetches landing content. It creates an AEM content repository
 * pointed at the configured aem_host, then combines SDK providers and user-dependent actions into
 * the conditions for the shortcut picker. The fetcher, the segment resolver, the avatar fetcher,
 * the host wrappers and the feature flag manager are then assembled into a SessionRepository.
 */
package app.di6

import app.actions.ActionsFactory
import app.aem.AemContentRepository
import app.aem2.AEMConfiguration
import app.cards.LinkMapper
import app.host.HostConfig
import app.landing.AppApplication
import app.landing.LandingFlags
import app.landing.sections.SessionRepository
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import landing.shortcuts.LandingAvailableShortcutsPicker
import landing.shortcuts.LandingShortcutsFetcher
import network2.NetworkClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import segments.SegmentResolver
import app.hostname.HostName
import user.RememberedUser
import user.avatar.UserAvatarFetcher

/**
 * The caller must pass the remembered user as the first definition parameter. Null is accepted,
 * and only the action list receives it.
 */
internal val contentRepositoryFactory: Definition<SessionRepository> = { (rememberedUser: RememberedUser?) ->
    var aemHostQualifier = named("aem_host")
    var aemHost =   get<String> (aemHostQualifier,  null)
    
    val linkMapper = LinkMapper(aemHost  )
    
    var hosts: HostName = HostName( aemHost )
    
    val aemContentRepository = AemContentRepository (
        worker  = get<NetworkClient> (  null, null  ) ,
        mapper = linkMapper
    )
    aemContentRepository.updateModel (
        AEMConfiguration (
            host  =  aemHost
        )
    )
    
    val conditions = listOf(
        SdkProviders.providers(
            scope = this  ) ,
        
        ActionsFactory.createActions  (
            factoryScope     = this ,
            rememberedUser = rememberedUser
        )
    ).flatten ()
    
    val shortcutsPicker =
        LandingAvailableShortcutsPicker  (
            conditionsFilter             = conditions,
            featureFlagsFilter = LandingFlags  (
                featureFlagsRepository = get<FeatureFlagsRepository> (
                    qualifier = null, null
                )
            ),
            targetProfileFilter = AppApplication  (
            )
        )
    
    val shortcutsFetcher = LandingShortcutsFetcher  (
        dataManager         = aemContentRepository  ,
        picker = shortcutsPicker
    )
    
    SessionRepository (
        landingConfigFetcher =  get<SegmentResolver>  ( qualifier = null, null  )  ,
        shortcutsFetcher = shortcutsFetcher,
        avatarFetcher  = get<UserAvatarFetcher>  (
            qualifier = null, null
        ),
        backgroundHost =   hosts ,
        messageHost           =  HostConfig (
            host  =  aemHost
        ),
        featureFlagsManager = get<FeatureFlagManager> (
            qualifier = null, null
        )
    )
}
