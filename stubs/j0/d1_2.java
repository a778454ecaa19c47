// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a camera surface whose use can be deferred.
package j0;

public class d1_2 {
}
