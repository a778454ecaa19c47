// Stand-in for a class of the OneSignal SDK, which no registry serves: no push service runs here, so its activity relay runs nothing.
package com.onesignal.core.internal.application.impl;

public final class a_2 {
    public static void a(a_2 service, Runnable task, a_2 owner) {}
}
