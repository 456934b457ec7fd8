// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker.Builder (R8 name a4.a_2): c crop,
// d max width, e max height, f max size in bytes; b(callback) hands the pick Intent to the callback.
package a4;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {
    public final Activity activity;
    public boolean c;
    public int d;
    public int e;
    public long f;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    // createIntent
    public void b(ma.l_2 callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra("extra.crop", c)
                .putExtra("extra.max_width", d)
                .putExtra("extra.max_height", e)
                .putExtra("extra.image_max_size", f);
        callback.k(intent);
    }
}
