/*
 * Thrown when a server reply is empty, so no file can be built.
 */
package com.rensatec.component.dm.filefetcher.domain.exceptions

internal class EmptyResponseException :
    Exception("Server returned an empty response. Unable to create file.")
