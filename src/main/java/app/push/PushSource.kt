package app.push

import com.rensatec.push.model.Push
import kotlinx.coroutines.flow.Flow

/**
 * Token updates and push messages arrive as two separate streams.
 */
interface PushSource {
    val tokenUpdates: Flow<String>
    val pushMessages: Flow<Push>
}
