package app.ads.bridge

/** A capture session whose surfaces are opened together; it is named in its log lines. */
class u1_2
