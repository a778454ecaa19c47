// Stand-in for InMobi's AdMetaInfo: facts about a loaded ad (no InMobi ad is ever loaded here).
package com.inmobi.ads;

public class AdMetaInfo {
}
