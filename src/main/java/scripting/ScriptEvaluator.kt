package scripting

/** Runs a script in the page of a web view. */
interface ScriptEvaluator {
    fun evaluateScript(message: String)
}
