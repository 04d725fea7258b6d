// Stand-in for the card SDK's (Idemia ODA) session context, which emv.oda.TerminalSessionImpl is
// bound to; no caller reads a member of it.
package session

class SessionContext
