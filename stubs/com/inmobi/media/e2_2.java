// Stand-in for an internal class of the InMobi SDK (not served by a registry): an ad response, which
// app.utils.Helpers only appends to a message; no InMobi ad is ever made here.
package com.inmobi.media;

public class e2_2 {
}
