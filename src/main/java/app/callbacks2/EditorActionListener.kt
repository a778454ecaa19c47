/*
 * Handles the keyboard's search action on two map screens, with mode deciding how host and extra
 * are cast. Mode 0 expects a FindPinLocationActivity and a ThreeDBinding, hides the keyboard and
 * passes the trimmed query to updateMap. Other modes expect a ThreeDBinding and a ThreeDActivity,
 * swap the search field for the title and icon, and run a location search whose callbacks drive
 * the activity's loading, result and availability state. Both paths return true for the search
 * action, even with an empty query, and false for any other action, so the default handling runs
 * for those.
 */
package app.callbacks2

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads.core.AdConfig
import app.ads.core.hideKeyboard
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import app.databinding.ThreeDBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditorActionListener(
    private val mode: Int,
    private val host: Any,
    private val extra: Any,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as FindPinLocationActivity
                val binding = extra as ThreeDBinding

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.hideKeyboard(view!!, activity.binding.editSearch as EditText)
                    Log.e("locationSearch", "setOnEditorActionListener")
                    // The query is read from the ThreeDBinding passed as extra, while the keyboard
                    // is hidden against the activity's own binding field.
                    val query = (binding.editSearch as EditText).text.toString().trim()
                    if (query.isNotEmpty()) {
                        Log.e("locationSearch", "query not empty")
                        activity.updateMap(query)
                    } else {
                        Log.e("locationSearch", "query is empty")
                    }

                    return true
                } else {
                    Log.e("locationSearch", "else search icon")

                    return false
                }
            }

            else -> {
                // Here host and extra swap roles compared with mode 0: host is the binding and
                // extra is the activity.
                val binding = host as ThreeDBinding
                val activity = extra as ThreeDActivity

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchField = binding.editSearch as EditText
                    val searchQuery = searchField.text.toString().trim()
                    // With an empty query the keyboard is not hidden, the views keep their state
                    // and no search is launched.
                    if (searchQuery.isNotEmpty()) {
                        activity.hideKeyboard(searchField)
                        // The header switches from the search field back to the icon and title
                        // before the search starts, whatever its outcome.
                        searchField.visibility = View.GONE
                        (binding.imgSearchIcon as ImageView).visibility = View.VISIBLE
                        (binding.txtSearchTitle as TextView).visibility = View.VISIBLE
                        // The Main dispatcher lets the callbacks update views and state directly,
                        // and uncaught errors go to AdConfig.EXCEPTION_HANDLER. On success the map
                        // view dims to 0.5 alpha; on failure the results are cleared and the alpha
                        // returns to 1.0.
                        activity.lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER) {
                            // Retrieve search results from the repository
                            Repository2.searchLocations(context = activity,
                                searchQuery,
                                onLoading = {
                                    activity.isSearchLoading.value = true
                                },
                                onSuccess = { locations ->
                                    activity.isSearchLoading.value = false
                                    activity.isSearchResultAvailable.value = true
                                    activity.searchResults.value = locations
                                    activity.androidView.alpha = 0.5f
                                },
                                onFailure = { error ->
                                    activity.isSearchLoading.value = false
                                    activity.searchResults.value = emptyList()
                                    activity.isSearchResultAvailable.value = false
                                    activity.androidView.alpha = 1.0f
                                })
                        }
                    }
                    return true
                } else {
                    return false
                }
            }

        }
    }
}
