/*
 * Gives Firebase A/B testing's AbtException a name in package abt.
 */
package abt

typealias AbtException = com.google.firebase.abt.AbtException
