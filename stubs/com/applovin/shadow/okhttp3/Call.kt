// Stand-in for the OkHttp copy shaded into the AppLovin SDK (no registry serves it): a call.
package com.applovin.shadow.okhttp3

interface Call
