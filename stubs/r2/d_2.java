// Stands in for the ad SDK's native ad loader: a load hands a blank app-install ad to the listener.
package r2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import q3.a3_2;
import q3.oh2;

public class d_2 {
    public oh2 builder;

    public d_2(Context context, oh2 builder) {
        this.builder = builder;
    }

    // Answers on the main thread after this call returns, as a network load would.
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> builder.installListener.a.a(new a3_2()));
    }
}
