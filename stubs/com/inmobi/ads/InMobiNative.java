// Stand-in for InMobi's InMobiNative native ad (no InMobi ad is ever loaded here).
package com.inmobi.ads;

public class InMobiNative {
}
