/*
 * Exception type that adds no message, cause or members of its own.
 */
package com.rensatec.glomo.meltatec

class MeltaTecInitException : Exception()
