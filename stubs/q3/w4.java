// Stands in for the ad SDK's wrapper around an app-install ad listener.
package q3;

public class w4 {
    public t2.f_2.a_2 a;

    public w4(t2.f_2.a_2 listener) {
        a = listener;
    }
}
