// Stands in for the ad SDK's native video options; the stand-in's options hold nothing.
package r2;

public class r_2 {

    public r_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
