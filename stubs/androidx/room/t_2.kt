// Stand-in for Room's internal observer kind that the notify pass skips (obfuscated).
package androidx.room

abstract class t_2 : b0_2.Observer
