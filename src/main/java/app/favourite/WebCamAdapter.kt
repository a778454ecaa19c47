/*
 * Shows webcam cards in a RecyclerView in one of two modes, fixed by the constructor that is used.
 * Each bind reads a CamModel, derives a YouTube video id from its camUrl, loads that video's
 * thumbnail with Glide and wires the heart icon and card clicks to callbacks. Mode 0 holds a
 * Fragment and an internal list that updateList fills; mode 1 holds a list and a BeachListener
 * given at construction. onCreateViewHolder and onBindViewHolder must agree on holder classes for
 * each mode, since binding casts the holder directly.
 */
package app.favourite

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.ads.core.AppUtils
import app.callbacks2.ClickDispatcher2
import on.CamModel

import com.applovin.impl.u8
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.fenberia.penorama.liveearthmap.R

import java.util.Locale
import java.util.regex.Pattern

// Mode 0: camList holds the Fragment and camItems a mutable list; mode 1: camList holds the list and camItems the BeachListener.
class WebCamAdapter private constructor(val mode: Int, val context: Context, val camList: Any, val camItems: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * View type that onCreateViewHolder maps to the in-between ad layout and that mode 1 binding
   * leaves unbound.
   */
  val adPosition: Int = 1

  /**
   * Mode 1 keeps the given list as it is and reads it on every count and bind.
   */
  constructor(context: Context, camList: List<Any>, webCamInterface: BeachListener) : this(1, context, camList, webCamInterface)

  /**
   * Mode 0 starts with an empty ArrayList, so nothing shows until updateList is called.
   */
  constructor(context: Context, webCamInterface: Fragment) : this(0, context, webCamInterface, ArrayList<Any>())

  /**
   * Only valid in mode 0; in mode 1 camItems is the BeachListener and the cast throws
   * ClassCastException.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun updateList(newList: List<Any>) {
    val items = camItems as ArrayList<Any>
    items.clear()
    items.addAll(newList)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    // Counts the list for the current mode: the internal ArrayList in mode 0, the constructor list
    // in mode 1.
    return when (this.mode) {
      0 -> (camItems as ArrayList<*>).size
      else -> (camList as List<*>).size
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Mode 0 reports type 0 for every row; mode 1 falls back to RecyclerView's default type.
    return when (this.mode) {
      0 -> 0
      else -> super.getItemViewType(position)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (this.mode) {
      0 -> {
        if (adPosition == 0) {
          holder as AdViewHolder
        } else {
          holder as NewsCamViewHolder
          // Items are cast to CamModel, so updateList must receive only CamModel entries or
          // binding throws ClassCastException.
          val newsCamModel = (camItems as ArrayList<*>)[position] as CamModel
          val webCamInterface = camList as Fragment
          val adapter = holder.adapter
          val camView = holder.camView
          val cardView: ConstraintLayout = camView.findViewById(R.id.rootView)
          val image: ShapeableImageView = camView.findViewById(R.id.image_live_cam_news)
          val name: TextView = camView.findViewById(R.id.news_cam_name)
          val fav: ImageView = camView.findViewById(R.id.image_add_to_fav_cam)
          
          val requestManager = Glide.with(adapter.context)
          val videoId = newsCamModel.camUrl.replace("&feature=youtu.be", "", false)
          // The lowercase copy is used only for the host test; the id is cut from the original
          // string because YouTube video ids are case-sensitive.
          val videoId2 = videoId.lowercase(Locale.ROOT)
          val finalVideoId = if (videoId2.contains("youtu.be", false)) {
            videoId.substring(videoId.lastIndexOf("/") + 1)
          } else {
            val matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*").matcher(videoId)
            if (matcher.find()) matcher.group() else null
          }
          
          requestManager.load("https://i1.ytimg.com/vi/$finalVideoId/0.jpg").into(image)
          name.text = newsCamModel.camName
          // Mode 0 draws every row with the filled heart and does not read camFav, unlike mode 1.
          fav.setImageResource(R.drawable.ic_heart_fav)
          
          // The position passed here is the one at bind time; updateList refreshes all rows with
          // notifyDataSetChanged, so new positions get bound again.
          val favAction = FavouriteClickAction(fav, newsCamModel, adapter, position, webCamInterface, 0)
          fav.setOnClickListener { favAction() }
          cardView.setOnClickListener(
            ClickDispatcher2(
              8,
              webCamInterface,
              newsCamModel
            )
          )
        }
      }
      else -> {
        // Rows whose view type equals adPosition hold a NativeAdViewHolder and are skipped here,
        // because the cast below needs a CamViewHolder.
        if (getItemViewType(position) != this.adPosition) {
          holder as CamViewHolder
          val camModel = (camList as List<*>)[position] as CamModel
          val newsInterface = camItems as BeachListener
          val adapter = holder.adapter
          val camView = holder.camView
          val cardView: ConstraintLayout = camView.findViewById(R.id.rootView)
          val image: ShapeableImageView = camView.findViewById(R.id.image_live_cam_news)
          val name: TextView = camView.findViewById(R.id.news_cam_name)
          val fav: ImageView = camView.findViewById(R.id.image_add_to_fav_cam)
          
          val requestManager = Glide.with(adapter.context)
          val videoId = camModel.camUrl.replace("&feature=youtu.be", "", false)
          val videoId2 = videoId.lowercase(Locale.ROOT)
          val finalVideoId = if (videoId2.contains("youtu.be", false)) {
            videoId.substring(videoId.lastIndexOf("/") + 1)
          } else {
            val matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*").matcher(videoId)
            if (matcher.find()) matcher.group() else null
          }
          
          requestManager.load("https://i1.ytimg.com/vi/$finalVideoId/0.jpg").into(image)
          name.text = camModel.camName
          
          if (camModel.camFav) {
            fav.setImageResource(R.drawable.ic_heart_fav)
          } else {
            fav.setImageResource(R.drawable.ic_heart_unfav)
          }

          fav.setOnClickListener(
            u8(
              camModel,
              adapter,
              fav,
              newsInterface,
              position,
            )
          )
          cardView.setOnClickListener(
            ClickDispatcher2(
              newsInterface, position, camModel, 9
            )
          )
        }
      }
    }
  }

  override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Type 0 and any unknown type get the cam layout, and only a type equal to adPosition gets the
    // ad layout. Mode 0 builds NewsCamViewHolder or AdViewHolder, and mode 1 builds CamViewHolder
    // or NativeAdViewHolder, matching the casts in onBindViewHolder.
    return when (this.mode) {
      0 -> {
        when (viewType) {
          0 -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_live_cam, group, false)
            NewsCamViewHolder(this, view)
          }
          adPosition -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_ad_in_between, group, false)
            AdViewHolder(view)
          }
          else -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_live_cam, group, false)
            NewsCamViewHolder(this, view)
          }
        }
      }
      else -> {
        when (viewType) {
          0 -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_live_cam, group, false)
            CamViewHolder(this, view)
          }
          adPosition -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_ad_in_between, group, false)
            NativeAdViewHolder(view)
          }
          else -> {
            val view = android.view.LayoutInflater.from(group.context).inflate(R.layout.item_live_cam, group, false)
            CamViewHolder(this, view)
          }
        }
      }
    }
  }
}
