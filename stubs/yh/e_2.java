// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a fetched remote-config container.
package yh;

public class e_2 {
}
