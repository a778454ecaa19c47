// Stand-in for the settings object of the Shimmer library (com.facebook.shimmer, served, but its
// fields are private to its package and carry other names) as app.media.ShimmerHolder fills it:
// a gradient stops, b gradient colours, c direction, d highlight colour, e base colour, f shape,
// g and h fixed width and height, i and j width and height ratios, k intensity, l dropoff, m tilt,
// n clip to children, o auto start, q repeat count, r repeat mode, s duration and t repeat delay.
package com.facebook.shimmer;

public class c_2 {
    public final float[] a = new float[4];
    public final int[] b = new int[4];
    public int c;
    public int d = 0xFFFFFFFF;
    public int e = 0x4CFFFFFF;
    public int f;
    public int g;
    public int h;
    public float i = 1.0f;
    public float j = 1.0f;
    public float k;
    public float l = 0.5f;
    public float m = 20.0f;
    public boolean n = true;
    public boolean o = true;
    public int q = -1;
    public int r = 1;
    public long s = 1000L;
    public long t;
}
