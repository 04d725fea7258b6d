package webevents

import app.definitions.ChannelDefinition
import channel.ChannelKey
import foundation.selection.SigningHeadersOptionsFactory

/** The channels between the web screen's page (IxleNiaController) and its web content. */
object WebEvents {
    @JvmField val baseUrl = ChannelKey<Any?>("web_base_url")
    @JvmField val savedUrl = ChannelKey<Any?>("web_saved_url")
    @JvmField val ixleNiaInput = ChannelKey<Any?>("web_ixlenia_input")
    @JvmField val sessionState = ChannelKey<Any?>("web_session_state")
    @JvmField val sessionViewModel = ChannelKey<Any?>("web_session_view_model")
    /** The PDF's address under the payload's "value", read as the shared product's channel reads its text. */
    @JvmField val showPdf: ChannelKey<Any?> = ChannelDefinition("web_show_pdf", null, SigningHeadersOptionsFactory(7), null, null)
    @JvmField val pushToken = ChannelKey<Any?>("web_push_token")
    @JvmField val refresh = ChannelKey<Any?>("web_refresh")
    @JvmField val viewModelCallback = ChannelKey<Any?>("web_view_model_callback")
    @JvmField val findNextEnabledUrl = ChannelKey<Any?>("web_find_next_enabled_url")
    @JvmField val enableUrl = ChannelKey<Any?>("web_enable_url")
    @JvmField val webNavigation = ChannelKey<Any?>("web_navigation")
    @JvmField val webClose = ChannelKey<Any?>("web_close")
}
