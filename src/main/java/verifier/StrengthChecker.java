package verifier;

import java.util.logging.Logger;

/**
 * Holder for cipher strength verification settings.
 */
public final class StrengthChecker {

	/** The logger used to notify info events. */
    public static final Logger logger = Logger.getLogger(StrengthChecker.class.getName());

	/** Security available configuration for the current instance. */
    public Config config;

	/** Strength parameters in use. */
	public StrengthParams strengthParams;

}
