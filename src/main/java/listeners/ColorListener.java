/*
 * A single callback that receives the int position of a colour entry.
 */
package listeners;

public interface ColorListener {
    void applyColor(int position);
}
