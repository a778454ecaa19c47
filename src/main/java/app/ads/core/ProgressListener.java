/*
 * Single-method callback that receives a float progress value.
 */
package app.ads.core;

public interface ProgressListener {
   void onProgress(float progress);
}
