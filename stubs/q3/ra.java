// Stands in for the ad SDK's mediation adapter creator; the stand-in has no adapters.
package q3;

public class ra {
}
