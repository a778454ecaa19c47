// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a retry state; f is the state after a successful connection.
package yh;

public class m_2 {
    public static final m_2 f = new m_2();
}
