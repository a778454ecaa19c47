package androidx.fragment.app

/** The fragment manager, under the name TaggedHolder's request manager lookup takes. */
typealias d1_2 = FragmentManager
