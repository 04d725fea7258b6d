package token

/** Takes the app's GLOMO access token for the web content (app.web2.AuthTokenReaction hands each new one on). */
interface TokenProvider {
    fun setToken(params: TokenParams)
}

/** The access token a [TokenProvider] is given. */
data class TokenParams(val token: String)
