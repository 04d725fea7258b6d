/*
 * Contract exposing push token updates and incoming push messages as separate Flows.
 */
package app.push

import com.rensatec.push.model.Push
import kotlinx.coroutines.flow.Flow

interface PushSource {
    fun tokenUpdates(): Flow<String>
    fun pushMessages(): Flow<Push>
}
