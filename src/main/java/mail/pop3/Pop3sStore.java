/*
 * Pop3Store subclass with no members of its own, so it inherits all of its behavior unchanged.
 */
package mail.pop3;

public final class Pop3sStore extends Pop3Store {

}
