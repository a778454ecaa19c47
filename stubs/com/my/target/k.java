// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target;

public class k {
}
