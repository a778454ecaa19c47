// Stand-ins for Firebase's executor qualifier annotations (UI thread, blocking, lightweight and
// background), which app.support.ExecutorFactory's copies of Firebase's executor factories name.
package qualifiers

annotation class UiQualifier

annotation class IoQualifier

annotation class DefaultQualifier

annotation class BackgroundQualifier
