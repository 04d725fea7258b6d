package app.holder

/**
 * Held by TokenStorage beside its Gson; the mapping between stored and model tokens is done in
 * TokenStorage itself, so this holds nothing.
 */
class AppComponents
