package components

import com.fenberia.penorama.liveearthmap.ui.HomeActivity

/** The home screen's state while it is open, published in HomeActivity.activeHomeState. */
class FlowUtils(val activity: HomeActivity)
