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
 * Takes a RememberedUser as its first definition parameter; resolving without one fails when the
 * parameter is destructured.
 */
internal val contentRepositoryFactory: Definition<SessionRepository> = { (ru: RememberedUser?) ->
    var hc = named("aem_host")
    var aemHost =   get<String> (hc,  null)
    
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
    
    val p = listOf(
        SdkProviders.providers(
            scope = this  ) ,
        
        ActionsFactory.createActions  (
            factoryScope     = this ,
            rememberedUser = ru
        )
    ).flatten ()
    
    val actionManager =
        LandingAvailableShortcutsPicker  (
            conditionsFilter             = p,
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
        picker = actionManager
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
