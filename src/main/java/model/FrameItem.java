package model;

/**
 * One entry of a frame list: the thumbnail the list shows and the overlay laid over the photo.
 */
public class FrameItem {
    public int imageResId;
    public int frame;

    /**
     * Thumbnail first, then the overlay.
     */
    public FrameItem(int imageResId, int frame) {
        this.imageResId = imageResId;
        this.frame = frame;
    }
}
