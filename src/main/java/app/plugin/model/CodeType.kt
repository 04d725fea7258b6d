package app.plugin.model

/** The kind of a plugin's answer; its ordinal is the answer's code (0 success, 1 error). */
enum class CodeType {
    SUCCESS,
    ERROR,
}
