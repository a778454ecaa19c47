/*
 * A single RecyclerView adapter that shows one of four kinds of list: world clocks, favourite
 * places, places, or pinned locations. Which kind it shows depends on which constructor ran. Each
 * constructor stores untyped objects in items and callback and sets type. getItemCount,
 * onCreateViewHolder and onBindViewHolder then branch on type and cast those objects back to what
 * that constructor stored. Most rows hand their clicks to separate action objects, which get the
 * adapter or holder, the row's data and a numeric code.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.databinding.PinLocationLayoutBinding

import app.callbacks2.DialogAction
import app.callbacks2.ClickDispatcher2
import app.callbacks2.InitTask

import com.blongho.country_data.World
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.clock.Clock
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import app.ads.core.AppUtils

import app.favourite.FavouriteClickAction

import app.callbacks.PlaceActionListener
import app.ui.places.LiveStreetViewHolder
import app.ui.places.LiveStreetFavViewHolder

import java.util.TimeZone

import app.views.ViewFinder

import app.gallery.PinLocationMenuClickListener as PinLocationClickAction
import app.gallery.PinLocationMenuClickListener
import app.gallery.LocationAwareHost
import app.gallery.PlaceViewHolder

class PlaceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Place list (type 2): items is the place list and callback is the PlaceActionListener that
     * row clicks report to.
     */
    constructor(
        context: Context,
        items: List<StreetViewPlaces>,
        listener: PlaceActionListener
    ) {
        this.context = context
        this.items = items
        this.callback = listener
        type = 2

    }

    /**
     * Pinned locations (type 3): items holds the LocationAwareHost and callback holds the pin
     * list, so the count and the binding read the pins from callback.
     */
    constructor(
        activity: Activity, deleteModel: LocationAwareHost,
        pinList: List<PinLocation>
    ) {
        this.context = activity
        this.items = deleteModel
        this.callback = pinList
        type = 3

    }

    /**
     * Typed Any because its content differs by type: Clock or StreetViewPlaces lists for types 0
     * to 2, the host object for type 3.
     */
    var items: Any
    val context: Context
    /**
     * A Fragment, listener, CountriesHolder or pin list, depending on type; every use casts it
     * back.
     */
    val callback: Any

    // 0: clocks, 1: favourite places, 2: places, 3: pinned locations (held in callback)
    val type: Int

    /**
     * Favourites (type 1) start with an empty ArrayList. It is filled later through updateItems,
     * so this list instance must stay the same.
     */
    constructor(
        context: Context,
        fragment: Fragment
    ) {
        this.context = context
        this.callback = fragment
        items = ArrayList<StreetViewPlaces>()
        type = 1
    }

    /**
     * Clock list (type 0); the CountriesHolder goes into callback.
     */
    constructor(
        context: Context,
        iplist: ArrayList<Clock>,
        callback: CountriesHolder,
    ) {
        this.context = context
        items = iplist
        type = 0
        this.callback = callback
    }

    /**
     * The contents are swapped inside the existing list rather than replacing the reference, so
     * the cast only succeeds when items is an ArrayList. notifyDataSetChanged then rebinds every
     * row, since no finer change is reported.
     */
    fun updateItems(newItems: List<StreetViewPlaces>) {
        val itemList = items as ArrayList<StreetViewPlaces>
        itemList.clear()
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Counts whichever list the current type keeps its rows in; for type 3 that is callback, not
     * items.
     */
    override fun getItemCount(): Int {
        if (type == 1) {
            return (items as ArrayList<StreetViewPlaces>).size

        } else if (type == 0) {
            return (items as ArrayList<Clock>).size
        } else {
            if (type == 2) {

                return (items as List<StreetViewPlaces>).size
            } else {

                // Pinned locations are counted from callback, matching the type 3 constructor.
                return (callback as List<PinLocation>).size
            }
        }
    }

    /**
     * For clocks the position itself is the view type, so every clock row gets a distinct type and
     * rows are not recycled into other positions. Indexing the list first makes an out-of-range
     * position throw here.
     */
    override fun getItemViewType(position: Int): Int {
        if (type == 0) {
            (items as ArrayList<Clock>)[position]

            return position

        } else {
            // Other types use the default view type; onCreateViewHolder picks the layout from
            // type, not viewType.
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type == 1) {
            // Favourite rows always show the filled heart, since everything in this list is
            // already a favourite.
            val favHolder = holder as LiveStreetFavViewHolder
            val places = (items as ArrayList<StreetViewPlaces>)[position]
            val fragment = callback as Fragment
            val itemLayout = favHolder.view
            val imageView: ShapeableImageView = itemLayout.findViewById(R.id.image_live_street_view_item)
            val imageName: TextView = itemLayout.findViewById(R.id.image_name_live_street)
            val placeName: TextView = itemLayout.findViewById(R.id.text_place_name_live_street)
            val favIcon: ImageView = itemLayout.findViewById(R.id.image_add_to_fav)
            val adapter = favHolder.adapter
            Glide.with(adapter.context).load(places.placeImage).into(imageView)
            // place names are stored as "image name|place name"
            val parts = places.placeName.split("|")
            imageName.text = parts[0]
            placeName.text = parts[1]
            favIcon.setImageResource(R.drawable.ic_heart_fav)
            // A tap on the heart goes to FavouriteClickAction with the row position, the fragment
            // and the code 1; 7 is passed through to AppUtils.
            AppUtils.setOnSafeClickListener(
                favIcon,
                FavouriteClickAction(favIcon, places, adapter, position, fragment, 1),
                7
            )
            // Tapping the image dispatches code 12 with the fragment and this place.
            imageView.setOnClickListener(ClickDispatcher2(12, fragment, places))

        } else if (type == 0) {
            val clock = (items as ArrayList<*>)[position] as Clock
            val zoneHolder = holder as ZoneViewHolder
            // The flag resource is looked up from the clock's country through the World country
            // data library.
            zoneHolder.flag.setImageResource(World.getFlagOf(clock.country))
            zoneHolder.zoneName.text = clock.timeZoneId
            // Standard-time long name; passing false to getDisplayName means daylight saving is
            // not reflected in the name.
            zoneHolder.timeZoneName.text =
                TimeZone.getTimeZone(clock.timeZoneId).getDisplayName(false, TimeZone.LONG)
            // offset from UTC in hours and minutes
            val offsetMillis = TimeZone.getTimeZone(clock.timeZoneId).getOffset(System.currentTimeMillis())
            // The sign is taken separately from offsetMillis, so the absolute value keeps the hour
            // and minute parts non-negative for formatting.
            val offsetMinutes = Math.abs(offsetMillis) / 60000
            zoneHolder.offset.text = String.format(
                "%s%02d:%02d",
                if (offsetMillis < 0) "-" else "+",
                offsetMinutes / 60,
                offsetMinutes % 60
            )
            // Row taps open dialog action 4 with this adapter and the holder.
            AppUtils.setOnSafeClickListener(zoneHolder.itemLayout, DialogAction(4, this, holder), 7)
        } else {
            if (type == 2) {
                val placeHolder = holder as LiveStreetViewHolder
                val places = (items as List<StreetViewPlaces>)[position]
                val listener = callback as PlaceActionListener
                val itemLayout = placeHolder.view
                val imageView: ShapeableImageView = itemLayout.findViewById(R.id.image_live_street_view_item)
                val imageName: TextView = itemLayout.findViewById(R.id.image_name_live_street)
                val placeName: TextView = itemLayout.findViewById(R.id.text_place_name_live_street)
                val favIcon: ImageView = itemLayout.findViewById(R.id.image_add_to_fav)
                val adapter = placeHolder.adapter
                Glide.with(adapter.context).load(places.placeImage).into(imageView)
                // place names are stored as "image name|place name"
                val parts = places.placeName.split("|")
                imageName.text = parts[0]
                placeName.text = parts[1]
                // Unlike the favourites list, this list shows the heart filled or empty according
                // to each place's isFave flag.
                if (places.isFave) {
                    favIcon.setImageResource(R.drawable.ic_heart_fav)
                } else {
                    favIcon.setImageResource(R.drawable.ic_heart_unfav)
                }
                // InitTask gets the icon and position, so it can act on this row's heart.
                AppUtils.setOnSafeClickListener(
                    favIcon,
                    InitTask(places, adapter, favIcon, listener, position),
                    6
                )
                // Image taps go through DialogAction with the listener, position and place.
                AppUtils.setOnSafeClickListener(imageView, DialogAction(listener, position, places), 6)
            } else {
                val pinHolder = holder as PlaceViewHolder
                // Pins are read from callback, where the type 3 constructor stored them.
                val location = (callback as List<PinLocation>)[position]
                val binding = pinHolder.binding
                (binding.locationName as TextView).text = location.name
                (binding.locAddress as TextView).text = location.address
                (binding.tvLatitudeAddress as TextView).text = location.lat.toString()
                (binding.tvLongitudeAddress as TextView).text = location.lng.toString()
                val menuIcon: View = binding.menuIcon as ImageView
                // owner is passed to both click actions together with the pin.
                val adapter = pinHolder.owner
                // Action code 0 is for the menu icon and 1 for the start-navigation button; both
                // share the same listener class.
                menuIcon.setOnClickListener(PinLocationClickAction(adapter, location, 0))
                (binding.startNavBtn as TextView).setOnClickListener(PinLocationClickAction(adapter, location, 1))
            }
        }

    }

    /**
     * The layout depends only on type: favourites and places share one item layout, and clocks and
     * pins each have their own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type == 1) {
            return (LiveStreetFavViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_street_view, parent, false)
            ))

        } else if (type == 0) {
            return (ZoneViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_list_clock, parent, false)
            ))
        } else {
            if (type == 2) {
                return (LiveStreetViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_live_street_view, parent, false)
                ))
            } else {
                // The binding is built by hand: every required child view is looked up in order,
                // and the holder is created only if all of them exist.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pin_location_layout, parent, false)
                // missingId is updated before each lookup, so when a view is absent the exception
                // names the first one missing.
                var missingId = R.id.locAddress
                val locAddress = ViewFinder.findChildViewById(R.id.locAddress, view) as TextView?
                if (locAddress != null) {
                    missingId = R.id.locIcon
                    // locIcon, tvLatitude and tvLongitude are only checked for presence and are
                    // not passed to the binding.
                    if (ViewFinder.findChildViewById(R.id.locIcon, view) as MaterialCardView? != null) {
                        missingId = R.id.locationName
                        val locationName = ViewFinder.findChildViewById(R.id.locationName, view) as TextView?
                        if (locationName != null) {
                            missingId = R.id.menuIcon
                            val menuIcon = ViewFinder.findChildViewById(R.id.menuIcon, view) as ImageView?
                            if (menuIcon != null) {
                                missingId = R.id.startNavBtn
                                val startNavBtn = ViewFinder.findChildViewById(R.id.startNavBtn, view) as TextView?
                                if (startNavBtn != null) {
                                    missingId = R.id.tvLatitude
                                    if (ViewFinder.findChildViewById(R.id.tvLatitude, view) as TextView? != null) {
                                        missingId = R.id.tvLatitudeAddress
                                        val tvLatitudeAddress =
                                            ViewFinder.findChildViewById(R.id.tvLatitudeAddress, view) as TextView?
                                        if (tvLatitudeAddress != null) {
                                            missingId = R.id.tvLongitude
                                            if (ViewFinder.findChildViewById(R.id.tvLongitude, view) as TextView? != null) {
                                                missingId = R.id.tvLongitudeAddress
                                                val tvLongitudeAddress =
                                                    ViewFinder.findChildViewById(R.id.tvLongitudeAddress, view) as TextView?
                                                if (tvLongitudeAddress != null) {
                                                    missingId = R.id.view1
                                                    val dividerView: View? =
                                                        ViewFinder.findChildViewById(R.id.view1, view)
                                                    if (dividerView != null) {
                                                        // The root of the inflated layout is cast to
                                                        // ConstraintLayout; a different root type would
                                                        // throw ClassCastException.
                                                        val layout = view as ConstraintLayout
                                                        val binding = PinLocationLayoutBinding(
                                                            layout, locAddress, locationName, menuIcon,
                                                            startNavBtn, tvLatitudeAddress, tvLongitudeAddress,
                                                            dividerView
                                                        )
                                                        return PlaceViewHolder(this, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only if one of the lookups above returned null. getResourceName turns
                // the recorded ID into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

        }

    }

}
