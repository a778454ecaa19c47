package com.bumptech.glide

/** Glide itself, under the name TaggedHolder's request manager lookup takes. */
typealias b_2 = Glide

/** Glide's request manager, under the name TaggedHolder's request manager lookup returns. */
typealias n_2 = RequestManager
