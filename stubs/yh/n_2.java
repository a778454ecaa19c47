// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the retry metadata; e records the attempts and their state.
package yh;

public interface n_2 {
    void e(int attempts, m_2 state);
}
