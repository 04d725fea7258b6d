/*
 * Wraps an XML pull parser to read named float attributes for a vector node, ORing each
 * TypedArray's changing-configuration flags into config. The node starts with a 64-slot float
 * array.
 */
package app.vector

import android.content.res.TypedArray
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser
import vectorpath.VectorNode

data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {
    val vectorNode: VectorNode = VectorNode()
    init {
        vectorNode.apply {
            values = FloatArray(64)
        }
    }

    fun getNamedFloat(
        a: TypedArray,
        name: String,
        offset: Int, 
        def: Float
    ): Float {
        // Returns def unless the parser has the named attribute, otherwise reads index offset.
        val value = TypedArrayUtils.getNamedFloat(a, xmlParser, name, offset, def)
        addConfigurations(a.changingConfigurations)
        return value
    }

    fun addConfigurations(changingConfigurations: Int) {
        this.config = this.config or changingConfigurations
    }

}
