/*
 * Runs the location-permission onboarding screen, enabling its go button once location access is
 * granted. onCreate inflates the layout, checks that six required views exist, wraps the root and
 * three buttons in the binding, pads the main view for the system bars, logs a display event and
 * saves "permission" as the user's step. The permission launcher's callback and the fine/coarse
 * check in onResume both drive one pair of states: either allowPermissionBtn or
 * allowPermissionBtnAllowed is shown, and goBtn is enabled with the normal background or disabled
 * with the denied one. binding must be set in onCreate before anything else touches it.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts
import binding.CacheClient
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.logMessage
import app.callbacks2.PermissionScreenClickListener
import app.databinding.SharedPrefUtils
import java.util.concurrent.CancellationException
import views.ViewFinder

class PermissionScreen : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Assigned only on onCreate's success path; it holds the root and the three buttons that later
     * state changes touch.
     */
    private lateinit var binding: CacheClient
    private lateinit var prefs: SharedPrefUtils

    /**
     * Starts true and is set true again in the launcher callback; onResume reads it when neither
     * location permission is held.
     */
    private var permissionRequested = true

    /**
     * Registered while the activity is being constructed, which satisfies the rule that result
     * launchers are registered before the activity starts; it is public, and the callback receives
     * a map from each requested permission to its grant result.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        permissionRequested = true

        // One grant is enough: {FINE=false, COARSE=true} takes this branch and enables goBtn.
        if(permissions.any { it.value }){
            binding.allowPermissionBtn.visibility = View.GONE
            binding.allowPermissionBtnAllowed.visibility = View.VISIBLE
            binding.goBtn.setBackgroundResource(R.drawable.permission_btn_bg)
            binding.goBtn.isEnabled = true
            binding.goBtn.isClickable = true
        } else {
            binding.allowPermissionBtn.visibility = View.VISIBLE
            binding.allowPermissionBtnAllowed.visibility = View.GONE
            binding.goBtn.setBackgroundResource(R.drawable.permission_btn_denie_bg)
            binding.goBtn.isEnabled = false
            binding.goBtn.isClickable = false
        }
    }

    override fun onBackPressed() {
        // Leer lassen → verhindert Zurück-Navigation mit Swipe
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated without a parent so the root can be checked and cast before setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_permission_screen, null, false)
        // Tracks which required view is looked up, for the error message below
        var missingId = R.id.allowPermissionBtn
        // Each lookup runs only if the previous view was found, and missingId is advanced first,
        // so the throw below names the first view that is absent.
        val allowPermissionBtn = ViewFinder.findChildViewById(R.id.allowPermissionBtn, view) as AppCompatTextView?
        if (allowPermissionBtn != null) {
            missingId = R.id.allowPermissionBtnAllowed
            val allowPermissionBtnAllowed = ViewFinder.findChildViewById(R.id.allowPermissionBtnAllowed, view) as AppCompatTextView?
            if (allowPermissionBtnAllowed != null) {
                missingId = R.id.goBtn
                val goBtn = ViewFinder.findChildViewById(R.id.goBtn, view) as AppCompatTextView?
                if (goBtn != null) {
                    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                    val root = view as ConstraintLayout
                    missingId = R.id.mainText
                    // These three text views are only checked for presence; they are not kept in
                    // the binding.
                    if (ViewFinder.findChildViewById(R.id.mainText, view) as AppCompatTextView? != null) {
                        missingId = R.id.permissionDetailText
                        if (ViewFinder.findChildViewById(R.id.permissionDetailText, view) as AppCompatTextView? != null) {
                            missingId = R.id.permissionRequiredText
                            if (ViewFinder.findChildViewById(R.id.permissionRequiredText, view) as AppCompatTextView? != null) {
                                binding = CacheClient(root, allowPermissionBtn, allowPermissionBtnAllowed, goBtn)
                                setContentView(root)

                                // Because of enableEdgeToEdge, content draws under the system
                                // bars; padding the view with id main by their insets keeps it
                                // clear of them, and the !! requires that id in the layout.
                                ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
                                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                    insets
                                }

                                logCustomEvent("permission_screen_displayed")
                                prefs = SharedPrefUtils(this)
                                // Store the current onboarding step
                                val editor = prefs.sharedPreferences.edit()
                                // apply writes asynchronously, so the step may not be on disk yet
                                // when this method returns.
                                editor.putString(prefs.userStepKey, "permission")
                                editor.apply()

                                // The two listeners differ only in the integer argument: 0 for
                                // goBtn, 1 for allowPermissionBtn.
                                binding.goBtn.setOnClickListener(PermissionScreenClickListener(this, 0))
                                binding.allowPermissionBtn.setOnClickListener(PermissionScreenClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun updatePermissionState(isGranted: Boolean) {
        // Calling this before onCreate has assigned binding throws
        // UninitializedPropertyAccessException; it is caught below and only logged.
        try {
            if (isGranted) {
                binding.allowPermissionBtnAllowed.visibility = View.VISIBLE
                binding.allowPermissionBtn.visibility = View.GONE
                binding.goBtn.setBackgroundResource(R.drawable.permission_btn_bg)
                binding.goBtn.isEnabled = true
                binding.goBtn.isClickable = true
            } else {
                binding.allowPermissionBtn.visibility = View.VISIBLE
                binding.allowPermissionBtnAllowed.visibility = View.GONE
                binding.goBtn.setBackgroundResource(R.drawable.permission_btn_denie_bg)
                binding.goBtn.isEnabled = false
                binding.goBtn.isClickable = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a grant made in system settings is picked up when the user
        // returns.
        val hasFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Either fine or coarse location is enough here, matching the launcher result, which
        // enables the go button when any single entry is granted.
        if (hasFine || hasCoarse) {
            updatePermissionState(true)
        } else if (!permissionRequested) {
            binding.allowPermissionBtnAllowed.visibility = View.GONE
            binding.allowPermissionBtn.visibility = View.VISIBLE
            binding.goBtn.setBackgroundResource(R.drawable.permission_btn_bg)
            binding.goBtn.isEnabled = true
            binding.goBtn.isClickable = true
        } else {
            // With neither permission held, this shows allowPermissionBtn again and disables
            // goBtn.
            updatePermissionState(false)
        }
    }
}
