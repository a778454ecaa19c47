/*
 * Empty class; neither constructor stores anything, including placeId.
 */
package app.ads.stub;

public class Placeholder {
   public Placeholder() {
   }

   public Placeholder(int placeId) {
   }
}
