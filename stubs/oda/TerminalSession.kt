// Stand-in for the card SDK's (Idemia ODA) terminal session, the base class of the SDK's
// emv.oda.TerminalSessionImpl: a session bound to its context. Nothing in the app makes one.
package emv.oda

import session.SessionContext

abstract class TerminalSession(@Suppress("UNUSED_PARAMETER") context: SessionContext)
