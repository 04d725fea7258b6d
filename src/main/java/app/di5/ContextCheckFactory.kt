package app.di5

import android.content.Context
import devices.info.DeviceInfoCollector
import org.koin.core.component.get

class ContextCheckFactory(val scope: ConfigSource) : () -> DeviceInfoCollector {
    override fun invoke(): DeviceInfoCollector {
        // the context must resolve, although the collector is built without it
        val context = scope.get<Context>()
        return DeviceInfoCollector()
    }
}
