// Stands in for the ad SDK's shared client holder.
package q3;

public class dh2 {
    public static dh2 j = new dh2();
    public wg2 b = new wg2();
}
