package app.screen

import android.app.Activity
import android.content.Context
import app.auth2.CheckerPair
import app.file.StoreParams
import app.file.fetch.FileFetchAction
import network.request.ConfigHolder
import network.request.LocalFileStore
import network2.NetworkClient

/**
 * Wraps a [ConfigHolder] and a [LocalFileStore] in a single [CheckerPair]
 * and returns a [FileFetchAction] over it.
 */
public class DefaultScreenFactory(
    activity: Activity,
    @JvmField public val repository: NetworkClient,
) : ScreenFactory {

    /**
     * Held as a Context so callers see only the context side of the activity passed in.
     */
    @JvmField
    public val context: Context = activity

    override fun create(params: StoreParams): FileFetchAction {
        val pair = CheckerPair(
            first = ConfigHolder(repository),
            second = LocalFileStore(context, params),
        )
        // Each call builds a new ConfigHolder and LocalFileStore, so actions from separate calls
        // share only the repository.
        return FileFetchAction(pair)
    }
}
