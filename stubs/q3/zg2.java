// Stands in for the ad SDK's native ad loader setup, which gives the loader's builder.
package q3;

import android.content.Context;

public class zg2 {

    public zg2(wg2 broker, Context context, String adUnitId, ra adapterCreator) {
    }

    public Object a(Context context, boolean unused) {
        return new oh2();
    }
}
