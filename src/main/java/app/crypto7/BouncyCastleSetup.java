/*
 * Registers the Spongy Castle provider under the name SC, first when the class loads and again on
 * any call that finds no SC provider installed.
 */
package app.crypto7;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Ensures the SC (Spongy Castle) JCA provider is registered.
 */
public final class BouncyCastleSetup {

    static {
        registerProvider();
    }

    public static void registerProvider() {
        if (Security.getProvider("SC") != null) {
            return;
        }
        Security.removeProvider("SC");
        Security.addProvider(new BouncyCastleProvider());
    }
}
