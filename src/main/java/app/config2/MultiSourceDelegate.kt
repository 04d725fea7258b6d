package app.config2

class MultiSourceDelegate {
    // Selects which behaviour an instance performs where several share a method.
    val kind: Int
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) {
        this.delegate = delegate
        kind = type
    }

    constructor(kind: Int) {
        this.kind = kind
    }
}
