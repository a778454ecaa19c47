/*
 * Keeps a mode 0 webcam card view and its owning adapter.
 */
package app.favourite

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class NewsCamViewHolder(
    val adapter: WebCamAdapter,
    val camView: View
) : RecyclerView.ViewHolder(camView)
