/*
 * Exposes a repository made by wrapping the clock DAO of the shared ClockDatabase instance in a
 * SwitchingCallback.
 */
package app.database.schema

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.helpers2.SwitchingCallback
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase

class ClockViewModel(application: Application) : AndroidViewModel(application) {
  val repository: SwitchingCallback = ClockDatabase.getDatabase(application).clockDao()
      .let { SwitchingCallback(it) }
}
