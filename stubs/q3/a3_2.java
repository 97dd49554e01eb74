// Stands in for the ad SDK's app-install ad; the stand-in's ad is blank: no text, rating, video or pictures.
package q3;

import android.os.RemoteException;

import java.util.Collections;
import java.util.List;

public class a3_2 extends t2.f_2 {
    public Texts a = new Texts();
    // The images: one entry without a picture, since the app shows the first when there is no video.
    public List<l2_2> b = Collections.singletonList(new l2_2());
    // The icon, without a picture.
    public l2_2 c = new l2_2();
    public r2.q_2 videoController = new r2.q_2();

    @Override
    public Double b() {
        return null;
    }

    @Override
    public r2.q_2 c() {
        return videoController;
    }

    public static class Texts {
        // The headline.
        public String c() throws RemoteException {
            return null;
        }

        // The call to action.
        public String e() throws RemoteException {
            return null;
        }
    }
}
