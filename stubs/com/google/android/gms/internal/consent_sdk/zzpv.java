// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: its protobuf size helper.
package com.google.android.gms.internal.consent_sdk;

public final class zzpv {
    public static int c(int value) {
        // Bytes of value as an unsigned varint, as protobuf writes it: 7 bits a byte.
        if ((value & 0xFFFFFF80) == 0) return 1;
        if ((value & 0xFFFFC000) == 0) return 2;
        if ((value & 0xFFE00000) == 0) return 3;
        if ((value & 0xF0000000) == 0) return 4;
        return 5;
    }
}
