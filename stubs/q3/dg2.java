// Stands in for the ad SDK's wrapper around an ad listener.
package q3;

public class dg2 {
    public r2.c_2 a;

    public dg2(r2.c_2 listener) {
        a = listener;
    }
}
