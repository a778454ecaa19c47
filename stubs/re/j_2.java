// Stand-in for an obfuscated ad SDK internal (no registry serves it in this form) that
// app.callbacks2.TouchDispatcher action 3 notifies on each release: m says whether the release
// follows the last one within 300 ms, o holds the time of the last release and t handles the tap.
package re;

public abstract class j_2 {
    public boolean m;
    public long o;

    public abstract void t();
}
