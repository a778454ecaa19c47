package app.ui.adapter

/** A screen that shows the country clock list of PlaceListAdapter and receives its picks. */
interface CountriesHolder
