package security

/** The lock that the calls into the Akamai sensor SDK share. */
object SecurityLock
