/*
 * Plain exception carrying no message or cause of its own.
 */
package com.rensatec.ethermobilesdk.ethercore.exception

class EtherException : Exception()
