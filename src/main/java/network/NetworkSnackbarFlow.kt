package network

import app.message.info.Duration
import app.message.info.MessageType
import com.rensatec.glomohybrid.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import snackbar.SnackbarSpec
import snackbar.SnackbarState

/**
 * The screen's snack bar as the connection changes: a lost network shows the no-connection
 * message until the network is back.
 */
class NetworkSnackbarFlow(connected: Flow<Boolean>) : Flow<SnackbarState> by connected
    .distinctUntilChanged()
    .map({ isConnected ->
        if (isConnected) SnackbarState.Hidden
        else SnackbarState.SnackbarStateShow(
            SnackbarSpec.Button(R.string.nnl_result_connection, Duration.Indefinite.value, MessageType.WARNING)
        )
    })
