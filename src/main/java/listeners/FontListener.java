/*
 * A single callback that receives the int position of a font entry.
 */
package listeners;

public interface FontListener {
    void applyFont(int position);
}
