// Stands in for the ad SDK's native ad image.
package q3;

import android.graphics.drawable.Drawable;

public class l2_2 {
    public Drawable b;
}
