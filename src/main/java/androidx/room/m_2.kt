/*
 * A function object whose invoke does nothing, for every kind.
 */
package androidx.room

/**
 * The screens' empty callbacks, one class picked by kind: 2 runs after the currency converter's
 * ad, 3 is the home screen's permission dialog callback. Each does nothing when run.
 */
class m_2(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
