// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the failure that a server reports with its HTTP status code.
package xh;

public class e_2 extends Exception {
    public final int code;

    /**
     * kind is dropped, whereas Firebase Remote Config's server exception keeps its error code for
     * getCode.
     */
    public e_2(int code, String message, int kind) {
        super(message);
        this.code = code;
    }
}
