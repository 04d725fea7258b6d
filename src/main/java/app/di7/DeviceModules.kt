package app.di7

import app.deeplink.DeeplinkDispatch
import app.qr.gallery.QrToolbarViewModel
import gallery.QrGallery
import gallery.QrGalleryImpl
import location.Locator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import notifications.provider.CountryDeeplinkDispatcherProvider

object DeviceModules {
    val deviceModule = module {
        factory<QrGalleryImpl>(definition = QrGalleryFactory.instance) bind QrGallery::class

        // One CountryDeeplinkDispatcherProvider is shared, and lookups by DeeplinkDispatch also get that same store.
        single<CountryDeeplinkDispatcherProvider>(definition = TokenStoreFactory.instance) bind DeeplinkDispatch::class

        // The device's locator, which the geolocation plugin's factory (app.di5.LocatorFactory) registers.
        single { Locator(androidContext()) }

        // The QR scanner's gallery toolbar (CustomQRToolbarView) takes its view model from here.
        factory<QrToolbarViewModel>(definition = WrapperFactory)
    }
}
