// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a capture pipeline; a_5 is the part that takes pictures.
package t0;

public class q_2 {
    public Object a_5;
}
