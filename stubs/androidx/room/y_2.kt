// Stand-in for Room's internal trigger operation per observed table (obfuscated).
package androidx.room

enum class y_2 { NO_OP, ADD, REMOVE }
