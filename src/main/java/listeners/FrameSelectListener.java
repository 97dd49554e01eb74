/*
 * A single callback that receives the int position of a chosen frame.
 */
package listeners;

public interface FrameSelectListener {
    void onFrameSelected(int position);
}
