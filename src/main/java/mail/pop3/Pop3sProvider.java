/*
 * Registers a store provider for the protocol name pop3s, naming Pop3sStore by its class name.
 */
package mail.pop3;

import mail.MailProvider;

public final class Pop3sProvider extends MailProvider {

    public Pop3sProvider() {
        super(MailProvider.Kind.STORE, "pop3s", Pop3sStore.class.getName());
    }
}
