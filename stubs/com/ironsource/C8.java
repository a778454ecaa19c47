// Stand-in for an internal class of the IronSource SDK (not served by a registry): only the members the
// app calls; no IronSource ad is ever made here, so they do no work.
package com.ironsource;

public class C8 {
}
