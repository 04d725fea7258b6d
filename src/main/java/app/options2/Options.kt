package app.options2

import java.util.Map

class Options {
    var enabled: Boolean = false
    lateinit var headers: Map<String, String>
    lateinit var name: String
}
