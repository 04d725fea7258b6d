package com.zenratro.torrinor.other

/** The TorriNor SDK's constants. */
object TorriNorEnums {
    /**
     * The flows that a configuration's stages name (TorriNorSetup looks for each [flow] in the
     * input_flow value): the names of the configuration's options (document, selfie, video).
     */
    enum class FlowTypes(val flow: String) {
        DOCUMENT("document"),
        SELFIE("selfie"),
        VIDEO("video"),
    }
}
