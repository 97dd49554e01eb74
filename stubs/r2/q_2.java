// Stands in for the ad SDK's video controller; the stand-in's blank ad has no video.
package r2;

public class q_2 {
    public a_2 callbacks;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    // Whether the ad has a video.
    public boolean a() {
        return false;
    }

    // Video events; none come from a blank ad.
    public static abstract class a_2 {
        public void a() {
        }
    }
}
