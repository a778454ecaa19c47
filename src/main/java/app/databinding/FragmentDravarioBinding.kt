/*
 * Inflates the dravario fragment layout and keeps its root with the one list it holds, found once
 * by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * View binding of R.layout.fragment_dravario, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class FragmentDravarioBinding(
    val root: ConstraintLayout,
    val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDravarioBinding {
            // No parent is passed, so root is attached later by whoever takes it.
            val root = inflater.inflate(R.layout.fragment_dravario, null, false)
            // The cast fails unless root is a ConstraintLayout, and requireViewById throws if
            // rv_dravario is missing.
            return FragmentDravarioBinding(
                root as ConstraintLayout,
                root.requireViewById<RecyclerView>(R.id.rv_dravario)
            )
        }
    }
}
