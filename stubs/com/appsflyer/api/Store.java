// Stand-in for AppsFlyer purchase connector's Store.
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
