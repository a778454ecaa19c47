// Stand-in for AppsFlyer's LogTag: the area a log line comes from.
package com.appsflyer.sdk_base.logger;

public enum LogTag {
    GENERAL
}
