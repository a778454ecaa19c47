// Stand-in for emoji2's default config lookup as com.google.firebase.messaging.f_2 kind 23 calls it:
// emoji2 looks for a font provider on the device; where it finds one, its loader stands here.
package support

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import emoji.EmojiLoader

object FontProviderLocator {
    class Provider(val loader: EmojiLoader)

    @JvmStatic
    fun findProvider(context: Context): Provider? =
        if (DefaultEmojiCompatConfig.create(context) == null) null else Provider(EmojiLoader())
}
