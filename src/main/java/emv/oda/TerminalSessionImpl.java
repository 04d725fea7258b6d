/*
 * TerminalSession subclass that keeps its own reference to the SessionContext it passes to the
 * superclass, plus a sessionData array that stays null until set elsewhere.
 */
package emv.oda;

import session.SessionContext;

public final class TerminalSessionImpl extends TerminalSession {

    public SessionContext context;

    public byte[] sessionData;

    public TerminalSessionImpl(SessionContext context) {
        super(context);
        this.context = context;
    }

}
