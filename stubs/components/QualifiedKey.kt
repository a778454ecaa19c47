// Stand-in for Firebase's qualified component key (a qualifier annotation and a type), under which
// app.support.ExecutorFactory's copies of Firebase's executor factories look up an Executor.
package components

data class QualifiedKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
