package com.zenratro.torrinor

/**
 * What the TorriNor SDK runs once the flow's configuration has come (held nowhere; written from its
 * caller, app.model.DispatchingHandler, which invokes it after storing the configuration).
 */
typealias StartActivityCallback = () -> Unit

/** What the SDK runs when the flow's configuration can't be had, with the error's message. */
typealias CommunicationErrorCallback = (String) -> Unit
