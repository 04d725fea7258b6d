/*
 * Holds the one Gson instance that JSON log parameters render with.
 */
package logging.cells

import com.google.gson.Gson

class JsonSerializer {
    val gson: Gson = Gson()
}
