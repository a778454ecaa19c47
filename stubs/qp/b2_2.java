// Stand-in for an internal type of the InMobi SDK (not served by a registry) that its loader hands on with a failure; it holds nothing here.
package qp;

public class b2_2 {
}
