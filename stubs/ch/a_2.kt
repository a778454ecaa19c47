// Stand-in for the User Messaging Platform's consent form dismissed listener, under the name the app gives it: a hears the form's error, or null when there was none.
package ch

interface a_2 {
    fun a(providerValue: com.google.android.ump.FormError?)
}
