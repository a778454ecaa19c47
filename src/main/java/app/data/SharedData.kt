package app.data

/** The data that AppUtils holds for the app while it runs; nothing is kept in it yet. */
class SharedData
