package app.spinner;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewHolder pattern for spinner item views.
 * Caches findViewById() results.
 */
public final class SpinnerItemHolder {
    /**
     * Stored in the row view's tag; bindView reads it back when a row is recycled, instead of
     * finding each child again.
     */
    public LinearLayout background;
    public LinearLayout onlineLayout;
    public TextView itemText;
    public TextView onlineText;
    public ImageView onlineImage;
    public ImageView flagImage;
    public ImageView simImage;
}
