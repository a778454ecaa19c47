// The User Messaging Platform's form error, under the name the app gives it.
package ch

typealias b_2 = com.google.android.ump.FormError
