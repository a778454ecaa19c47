// Stand-in for InMobi's InMobiAdRequestStatus: why an ad request ended.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
