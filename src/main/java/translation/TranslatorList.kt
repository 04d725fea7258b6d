/*
 * Wraps a list of translators with no behavior of its own.
 */
package translation

import ls0.Translator

class TranslatorList(val translators: List<Translator>)
