// Stands in for the data accessors of the obbetor in-app billing helper library (not served by
// any registry): each hands out a new, empty list of that library's billing values, as a
// helper does before the billing client has answered. Only the members the project calls.
package com.obbetor.iap.billing.helper;

import java.util.ArrayList;

public final class BillingData {
    private BillingData() {
    }

    public static Object a() {
        return new ArrayList<>();
    }

    public static Object b() {
        return new ArrayList<>();
    }

    public static Object c() {
        return new ArrayList<>();
    }

    public static Object d() {
        return new ArrayList<>();
    }

    public static Object e() {
        return new ArrayList<>();
    }

    public static Object f() {
        return new ArrayList<>();
    }
}
