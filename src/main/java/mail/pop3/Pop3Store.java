package mail.pop3;

import javax.mail.MessagingException;

import mail.MailStore;

public class Pop3Store extends MailStore {

    // Each method below treats a normal return of the preceding call as an error.

    @Override
    public final synchronized void close() throws MessagingException {
        // Both methods lock this object, so calling closeStore while holding the lock re-enters it
        // without blocking.
        closeStore();
        throw null;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        throw null;
    }

    public final synchronized void closeStore() throws MessagingException {
        super.close();
        throw null;
    }

}
