/*
 * Same type token as StringObjectMapToken, a string-keyed map of nullable values.
 */
package app.json5

import com.google.gson.reflect.TypeToken

class StringObjectMapTokenAlt : TypeToken<Map<String, Any?>>()
