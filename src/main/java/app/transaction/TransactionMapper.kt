/*
 * Copies a transaction's data and publicKey into a TransactionDataDTO, passing them by position,
 * so the constructor's argument order must match.
 */
package app.transaction

import com.rensatec.sdkcatalog.jalroren.plugin.model.TransactionDataDTO
import jalroren.JalrorenTransaction

object TransactionMapper {

    fun toDto(data: JalrorenTransaction): TransactionDataDTO =
        TransactionDataDTO(
            data.data,
            data.publicKey
        )
}
