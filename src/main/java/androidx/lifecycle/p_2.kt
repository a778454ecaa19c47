package androidx.lifecycle

/** The AndroidX lifecycle, under the name TaggedHolder's request manager lookup keys by. */
typealias p_2 = Lifecycle
