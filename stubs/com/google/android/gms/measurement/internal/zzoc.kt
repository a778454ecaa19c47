// Stand-in for an internal class of the measurement SDK (not served in the build): the service
// object a tag-26 TaggedHolder keeps.
package com.google.android.gms.measurement.internal

class zzoc
