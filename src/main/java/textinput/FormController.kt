/*
 * Gives a button handler one entry point that checks a form's fields.
 */
package textinput

/** A form whose button click checks its fields. */
interface FormController {
    fun validate()
}
