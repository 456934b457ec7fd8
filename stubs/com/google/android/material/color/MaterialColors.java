// Stand-in for Material's com.google.android.material.color.MaterialColors: theme colours and layering.
package com.google.android.material.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class MaterialColors {
    public static int getColor(Context context, int colorAttributeResId, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttributeResId, typedValue, true)) {
            return defaultValue;
        }
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return typedValue.data;
        }
        return typedValue.resourceId != 0 ? context.getColor(typedValue.resourceId) : defaultValue;
    }

    /** Lays the overlay, its alpha scaled by overlayAlpha, over the background. */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        int alpha = Math.round(Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }
}
