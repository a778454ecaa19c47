// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the capture use case's state; u is its pipeline, null until it is ready.
package x0;

public class e_2 {
    public t0.q_2 u;
}
