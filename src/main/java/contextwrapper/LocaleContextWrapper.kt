package contextwrapper

import android.content.Context
import android.content.ContextWrapper

/** Wraps the context made for the saved language, so an activity's resources come from it. */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
