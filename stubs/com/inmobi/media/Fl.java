// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its VAST XML reader reads no ad markup and each parse step leaves its state as it is.
package com.inmobi.media;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;
import org.xmlpull.v1.XmlPullParser;

public final class Fl {
    public static void a(XmlPullParser parser, Fl owner, ArrayList<?> list, Ref.ObjectRef<?> state, ArrayList<?> extra) {
    }

    public static void a(XmlPullParser parser, Fl owner, Ref.BooleanRef extra, Ref.BooleanRef state, ArrayList<?> list) {
    }

    public static void a(XmlPullParser parser, Ref.BooleanRef first, Fl owner, Ref.BooleanRef second) {
    }

    public static void a(XmlPullParser parser, Fl owner, Ref.BooleanRef first, Ref.BooleanRef second) {
    }

    public static void a(XmlPullParser parser, Fl owner, Ref.BooleanRef flag) {
    }

    public static void b(XmlPullParser parser, Fl owner, Ref.BooleanRef flag) {
    }

    public static void a(XmlPullParser parser, Ref.BooleanRef flag, Fl owner, Ref.ObjectRef<?> first, Ref.ObjectRef<?> second, ArrayList<?> list) {
    }

    public static void a(XmlPullParser parser, Fl owner, ArrayList<Fl> list) {
    }

    public static void a(XmlPullParser parser, Fl owner, Ref.IntRef count) {
    }
}
