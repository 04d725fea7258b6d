/*
 * A task whose run does nothing, for use wherever a Task2 is required.
 */
package app.keys

class EmptyTask : Task2 {
    override fun run() {}
}
