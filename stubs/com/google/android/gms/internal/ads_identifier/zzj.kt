// Stand-in for an interface of the ads identifier library's insides that app.net.ConfigSource
// implements; the class overrides none of its methods.
package com.google.android.gms.internal.ads_identifier

interface zzj
