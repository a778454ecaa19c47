package handlers

/**
 * Slot of MinimalPlayerActivity for a playback helper; the screen declares it and sets none, so
 * the type holds nothing.
 */
class PlaybackHelper
