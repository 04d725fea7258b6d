package push

import android.app.NotificationManager
import android.content.Context
import app.di7.CacheDefinition
import app.di7.ServiceSingleDefinition
import app.notification.NotificationChannelManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's notification channel, as its Koin definitions build the channel manager. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun `the push channel is created with its properties and the system's sound`() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(module {
                single(definition = ServiceSingleDefinition.instance)
                single(definition = CacheDefinition.instance)
            })
        }.koin

        koin.get<NotificationChannelManager>().createChannels()

        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("BBVA-Notifications-id")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertFalse(channel.canShowBadge())
        assertEquals(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, channel.sound)
    }
}
