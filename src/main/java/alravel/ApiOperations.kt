/*
 * Declares named channel definitions as lazily built singletons, so each ChannelDefinition is
 * created on its first read and the same instance is returned afterwards. Most pass a reaction
 * object as the second or third argument of ChannelDefinition.create and set local to true. The
 * two monthly statement download-PDF definitions take no reaction and do not set local. The six
 * receipt definitions share one helper that pairs an operation name with a receipt name, and
 * operations() gathers those six so callers can take them together.
 */
package alravel

import app.definitions.ChannelDefinition
import app.delegate.ReactionMapper
import channel.ChannelKey

object ApiOperations {

    /**
     * This is the only definition here that passes a ReactionMapper as its third argument; the
     * others use ResultReaction, ParametersReaction, ReceiptReaction or nothing.
     */
    val mobileManageOperation: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "mobile_manage_operation",
            null,
            ReactionMapper(9),
            null,
            null
        ).apply { local = true }
    }

    /**
     * The three result definitions have the same shape: a new ResultReaction as the second
     * argument and null elsewhere, differing only by channel name. Each lazy getter builds its own
     * ResultReaction.
     */
    val termsConditionsResultOperation: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "mobile_manage_operation_terms_conditions_result",
            ResultReaction(),
            null,
            null,
            null
        ).apply { local = true }
    }

    val monthlyResultOperation: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "mobile_manage_operation_monthly_result",
            ResultReaction(),
            null,
            null,
            null
        ).apply { local = true }
    }

    val pdfResultOperation: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "mobile_manage_operation_pdf_result",
            ResultReaction(),
            null,
            null,
            null
        ).apply { local = true }
    }

    val monthlyStatementSendParams: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "global_monthly_statement_send_params",
            null,
            ParametersReaction(),
            null,
            null
        ).apply { local = true }
    }

    /**
     * Unlike the rest, neither download-PDF definition sets local, so each keeps whatever value
     * ChannelDefinition.create gives it.
     */
    val monthlyStatementDownloadPdfSuccess: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "global_monthly_statement_download_pdf_success",
            null,
            null,
            null,
            null
        )
    }

    val monthlyStatementDownloadPdfError: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "global_monthly_statement_download_pdf_error",
            null,
            null,
            null,
            null
        )
    }

    val transferReceiptOperation: ChannelDefinition by lazy {
        createOperation("send_transfer_operative_receipt", "receipt_transfer")
    }

    val cardPaymentReceiptOperation: ChannelDefinition by lazy {
        createOperation(
            "send_credit_card_payment_operative_receipt",
            "receipt_card_payment"
        )
    }

    val cardlessWithdrawalReceiptOperation: ChannelDefinition by lazy {
        createOperation(
            "send_cardless_withdrawal_operative_receipt",
            "receipt_cardless_withdrawal"
        )
    }

    val prepaidCardTopUpReceiptOperation: ChannelDefinition by lazy {
        createOperation(
            "send_prepaid_card_top_up_operative_receipt",
            "receipt_prepaid_card_top_up"
        )
    }

    val mobileTopUpReceiptOperation: ChannelDefinition by lazy {
        createOperation("send_mobile_top_up_operative_receipt", "receipt_mobile_top_up")
    }

    val walletTransferReceiptOperation: ChannelDefinition by lazy {
        createOperation(
            "send_mobile_phone_wallet_transfer_operative_receipt",
            "receipt_wallet_transfer"
        )
    }

    val globalHideLoadingChannel: ChannelDefinition by lazy {
        ChannelDefinition.create(
            "global_hide_loading_channel",
            null,
            null,
            null,
            null
        ).apply { local = true }
    }

    /**
     * Builds a receipt definition: operationName becomes the channel name and receiptName goes to
     * a new ReceiptReaction as the third argument. For example,
     * send_mobile_top_up_operative_receipt is paired with receipt_mobile_top_up. It is called once
     * per receipt property, on that property's first read.
     */
    private fun createOperation(operationName: String, receiptName: String): ChannelDefinition {
        return ChannelDefinition.create(
            operationName,
            null,
            ReceiptReaction(receiptName),
            null,
            null
        ).apply { local = true }
    }

    /**
     * Reading this list forces all six receipt lazies in the order listed. The result, parameter,
     * download and hide-loading definitions are left out, so a new receipt operation is returned
     * only if it is added here as well.
     */
    fun operations(): List<ChannelKey<*>> {
        return listOf(
            transferReceiptOperation,
            cardPaymentReceiptOperation,
            cardlessWithdrawalReceiptOperation,
            prepaidCardTopUpReceiptOperation,
            mobileTopUpReceiptOperation,
            walletTransferReceiptOperation
        )
    }
}
