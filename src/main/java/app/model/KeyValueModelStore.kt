/*
 * A SimpleModelStore of KeyValueModel items, given KeyValueModel() as its factory.
 */
package app.model

import com.onesignal.common.modeling.SimpleModelStore

open class KeyValueModelStore : SimpleModelStore<KeyValueModel>({ KeyValueModel() }) {
}
