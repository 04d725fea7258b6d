/*
 * Registers a store provider for the protocol name pop3, naming Pop3Store by its class name.
 */
package mail.pop3;

import mail.MailProvider;

public final class Pop3Provider extends MailProvider {

    public Pop3Provider() {
        super(MailProvider.Kind.STORE, "pop3", Pop3Store.class.getName());
    }
}
