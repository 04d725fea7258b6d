package app.message.info

class BitmapOrigin : Origin() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapOrigin) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String = "Content(bitmap=null)"
}
