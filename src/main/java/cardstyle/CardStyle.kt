package cardstyle

/**
 * How the landing's user card is styled: from the remembered user's cached data, or the public
 * style when no user is remembered.
 */
enum class CardStyle { CACHED, PUBLIC }
