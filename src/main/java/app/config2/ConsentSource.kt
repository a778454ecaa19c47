/*
 * Pairs each consent origin with a digit code, from '0' for unset up to '4'.
 */
package app.config2

/** Where a consent setting came from, with the one-character code that a consent string holds. */
enum class ConsentSource(val code: Char) {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
