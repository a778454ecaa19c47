// Stand-in for Google Mobile Ads' NativeAdOptions: the options the code sets, kept as given.
package com.google.android.gms.ads.nativead;

/**
 * Holds only the AdChoices placement; the SDK's class also holds video and aspect-ratio options.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private final int adChoicesPlacement;

    private NativeAdOptions(int placement) {
        adChoicesPlacement = placement;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public static final class Builder {
        private int placement = ADCHOICES_TOP_RIGHT;
        public Builder setAdChoicesPlacement(int value) { placement = value; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(placement); }
    }
}
