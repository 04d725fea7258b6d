/*
 * Gson type token for reading JSON into a string-keyed map of nullable values.
 */
package app.json5

import com.google.gson.reflect.TypeToken

class StringObjectMapToken : TypeToken<Map<String, Any?>>()
