/*
 * Shared singleton IllegalArgumentException whose message says a FragmentActivity is expected.
 */
package com.rensatec.plugin.localstorage.exception

object IllegalActivityType :
    IllegalArgumentException("A FragmentActivity is expected")
