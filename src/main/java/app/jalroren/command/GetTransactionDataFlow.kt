/*
 * Turns NFC card detection into a signed transaction read. Each event from the NFC listener is
 * announced on command.session under "gettransactiondata", and each detected tag is opened as an
 * OdaSession. The applet's answer picks a legacy or modern transaction build using the Base64
 * server key and challenge from params. The result goes to callback as Gson JSON, and failures go
 * to callback.error.
 */
package app.jalroren.command

import android.app.Activity
import android.util.Base64
import app.plugin.ResultSender
import app.jalroren.ClientErrorReporter
import app.transaction.GsonHolder
import app.transaction.TransactionMapper
import com.rensatec.sdkcatalog.jalroren.plugin.model.InitializeJalrorenClientError
import com.rensatec.sdkcatalog.jalroren.plugin.model.OnNFCListeningDTO
import com.rensatec.sdkcatalog.jalroren.plugin.model.OnTagReadDTO
import com.rensatec.sdkcatalog.jalroren.plugin.model.OnTagRemovedDTO
import com.rensatec.sdkcatalog.jalroren.plugin.model.ReadNfcResult
import com.rensatec.sdkcatalog.jalroren.plugin.model.toJalrorenError
import com.rensatec.sdkcatalog.jalroren.plugin.param.GetTransactionDataParams
import com.idemia.bbva.oda.error.OdaException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import nfc.tag.listenNfcSmartCard
import oda.channel.TagChannel
import oda.crypto.PublicKeyParser
import oda.session.LegacyAppletResponse
import oda.session.ModernAppletResponse
import oda.session.OdaSession

/**
 * Listens for an NFC card and sends the transaction data read from it, signed
 * against the server challenge, to the callback.
 */
class GetTransactionDataFlow(
    private val activity: Activity,
    private val command: TransactionDataHandler,
    private val params: GetTransactionDataParams,
    private val callback: ResultSender
){

    /**
     * Suspends while the flow is collected and returns once it completes, which includes the case
     * where catch has reported an error.
     */
    suspend fun run() {
        // This first flowOn moves only the listener block to Dispatchers.IO; the later
        // flowOn(Dispatchers.Main) covers onStart, onEach and catch.
        callbackFlow { listenNfcSmartCard(activity) }
            .flowOn(Dispatchers.IO)
            .onStart { command.session.send("gettransactiondata", OnNFCListeningDTO ) }
            .onEach { result ->
                when (result) {
                    is ReadNfcResult.NfcTagResult -> {
                        // Tag read is announced before any card I/O, so the page hears of it even
                        // if opening the channel fails.
                        command.session.send("gettransactiondata", OnTagReadDTO )
                        val tag = result.tag
                        // A new client is built for each detected tag, and it runs only once an
                        // OdaSession with a channel on that tag exists.
                        val jalrorenClient = ClientErrorReporter(callback) { odaSession ->
                            val serverPublicKey = params.publicKey
                            val challenge = params.challenge
                            // Decoding the challenge sits outside the try below, so malformed
                            // Base64 here propagates as the decoder's own exception, not as E200.
                            val challengeDecoded = Base64.decode(challenge, Base64.DEFAULT)
                            val pubKey = try {
                                // Any failure while decoding or parsing the key becomes
                                // OdaException E200, with the original kept as its cause.
                                PublicKeyParser.parse(Base64.decode(serverPublicKey, Base64.DEFAULT))
                            } catch (e: Exception) {
                                throw OdaException(message = "Fail to load server public key", "E200").apply {
                                    initCause(e)
                                }
                            }

                            // Both builders get the same parsed key and decoded challenge; any
                            // other applet response ends the read with E101.
                            val transactionData =
                                when (val application = OdaSession.selectApplet(odaSession.channel)) {
                                    is LegacyAppletResponse -> OdaSession.buildLegacyTransaction(
                                        application,
                                        pubKey,
                                        challengeDecoded
                                    )
                                    is ModernAppletResponse -> OdaSession.buildModernTransaction(
                                        application,
                                        pubKey,
                                        challengeDecoded
                                    )
                                    else -> {
                                        throw OdaException("AID Not compatible", "E101")
                                    }
                                }

                            val transactionDTO = TransactionMapper.toDto(transactionData)

                            val json = GsonHolder.gson.toJson(transactionDTO)
                            callback.sendResult(0, json)
                        }

                        // Failing to open a channel on the tag is reported as an initialization
                        // error and the jalroren block is not run.
                        withContext(Dispatchers.IO) {
                            // Only creating the session and setting its channel are guarded,
                            // because onSuccess runs jalrorenClient outside runCatching.
                            kotlin.runCatching {
                                OdaSession().apply {
                                    channel = TagChannel(tag)
                                }
                            }.onSuccess {
                                jalrorenClient(it)
                            }.onFailure {
                                // it.message may be null, and the error is then built with a null
                                // message.
                                callback.error(InitializeJalrorenClientError(it.message))
                            }
                        }
                    }
                    is ReadNfcResult.RemovedResult -> { command.session.send("gettransactiondata", OnTagRemovedDTO ) }
                }

            }
            .catch {
                // Exceptions thrown in the upstream flow or in onEach end collection and are sent
                // as a serialized jalroren error.
                val json = GsonHolder.gson.toJson(it.toJalrorenError())
                // catch emits nothing, so the flow then completes and no later tag or removal
                // events are handled.
                callback.error(json)
            }
            .flowOn(Dispatchers.Main)
            .collect()
    }
}
