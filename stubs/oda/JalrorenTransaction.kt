// Stand-in for the card SDK's (Idemia ODA) transaction: the data read from the card for the
// server's challenge, sealed for the server, and the public key that the server checks it with.
package jalroren

class JalrorenTransaction(val data: String, val publicKey: String)
