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
import flags.FeatureFlagsRepository
import landing.shortcuts.LandingAvailableShortcutsPicker
import landing.shortcuts.LandingShortcutsFetcher
import network2.NetworkClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import segments.SegmentResolver
import urls.HostUrls
import user.RememberedUser
import user.avatar.UserAvatarFetcher

/**
 * Takes a RememberedUser as its first definition parameter; resolving without one fails when the
 * parameter is destructured.
 */
val contentRepositoryFactory: Definition<SessionRepository> = { (ru: RememberedUser) ->
    var hc = named("aem_host")
    var aemHost =   get<String> (hc,  null)
    
    val linkMapper = LinkMapper(aemHost  )
    
    var hosts: HostUrls = HostUrls( aemHost )
    
    val aemContentRepository = AemContentRepository (
        networkClient  = get<NetworkClient> (  null, null  ) ,
        linkMapper = linkMapper
    )
    aemContentRepository.configure (
        aemConfiguration =  AEMConfiguration (
            baseUrl  =  aemHost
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
            allProviders             = p,
            flags = LandingFlags  (
                flagsRepository = get<FeatureFlagsRepository> (
                    qualifier = null, null
                )
            ),
            status = AppApplication  (
            )
        )
    
    val shortcutsFetcher = LandingShortcutsFetcher  (
        repository         = aemContentRepository  ,
        shortcutsPicker = actionManager
    )
    
    SessionRepository (
        segmentResolver =  get<SegmentResolver>  ( qualifier = null, null  )  ,
        landingShortcutsFetcher = shortcutsFetcher,
        avatarFetcher  = get<UserAvatarFetcher>  (
            qualifier = null, null
        ),
        endpoints =   hosts ,
        apiGateway           =  HostConfig (
            baseUrl  =  aemHost
        ),
        featureFlagsRepository = get<FeatureFlagManager> (
            qualifier = null, null
        )
    )
}
