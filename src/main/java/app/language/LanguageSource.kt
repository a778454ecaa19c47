/*
 * Interface whose implementers read and write a language code string.
 */
package app.language

/** Where the app's language for the push service is read and set. */
interface LanguageSource {
    var language: String
}
