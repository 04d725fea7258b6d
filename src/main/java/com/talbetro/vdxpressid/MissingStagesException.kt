package com.talbetro.vdxpressid

/**
 * The flow's configuration names no stages (outside resume mode), so the capture flow has nothing
 * to run; TorriNorSetup throws it before building the later stages.
 */
class MissingStagesException : Exception("The flow's configuration has no stages")
