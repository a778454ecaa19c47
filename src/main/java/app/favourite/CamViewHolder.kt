/*
 * Keeps a mode 1 webcam card view and its owning adapter.
 */
package app.favourite

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CamViewHolder(val adapter: WebCamAdapter, val camView: View) : RecyclerView.ViewHolder(camView)
