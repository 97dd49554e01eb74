// Stands in for the ad SDK's wrapper around native ad options.
package q3;

public class d2_2 {
    public t2.c_2 a;

    public d2_2(t2.c_2 options) {
        a = options;
    }
}
