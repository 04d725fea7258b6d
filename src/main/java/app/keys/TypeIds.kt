package app.keys

import app.camera.LayoutUtils
import app.reflect.ClassNameCache
import qualifier.StringQualifier

object TypeIds {
    /**
     * The key joins the Task2 class name, an underscore and name, so equal names give equal keys.
     */
    fun keyFor(name: String): StringQualifier {
        return StringQualifier(LayoutUtils.concat(ClassNameCache.nameOf(Task2::class), "_", name))
    }
}
