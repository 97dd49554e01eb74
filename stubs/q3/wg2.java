// Stands in for the ad SDK's client broker; the stand-in has nothing to broker.
package q3;

public class wg2 {
}
