// Stand-in for Glide's asset and resource loaders in their obfuscated form, as
// app.callback2.FamousMountainsCallback builds them: what each loads from.
package g9

import android.content.res.AssetManager
import android.content.res.Resources

class b_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Any,
    @JvmField val factory: Any
) : t_2 {
    /** An asset loader over [assets] whose fetchers [factory] makes. */
    constructor(kind: Int, assets: AssetManager, factory: a_2) : this(kind, assets as Any, factory as Any)

    /** A resource loader over [resources]. */
    constructor(resources: Resources, factory: d0_2) : this(-1, resources as Any, factory as Any)
}
