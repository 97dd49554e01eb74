// Stands in for the ad SDK's ad listener: a() = closed, a(int) = failed to load; all do nothing here.
package r2;

public abstract class c_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }
}
