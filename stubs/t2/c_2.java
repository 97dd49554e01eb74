// Stands in for the ad SDK's native ad options and their builder.
package t2;

public class c_2 {

    public static class a_2 {
        // The video options.
        public r2.r_2 e;

        public c_2 a() {
            return new c_2();
        }
    }
}
