// Stands in for the ad SDK's app-install ad and the listener that receives one.
package t2;

public abstract class f_2 {

    // The star rating, or null when the ad has none.
    public abstract Double b();

    // The video controller.
    public abstract r2.q_2 c();

    public interface a_2 {
        void a(f_2 ad);
    }
}
