/*
 * A single callback that receives the int position of a chosen border.
 */
package listeners;

public interface ProfileFrameListener {
    void onBorderSelected(int position);
}
