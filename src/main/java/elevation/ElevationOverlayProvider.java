package elevation;

import android.content.Context;
import android.graphics.Color;

import com.supershark.appvpn.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads the overlay attributes once at construction, so theme changes made later are not
 * reflected.
 */
public final class ElevationOverlayProvider {

    /** True if the theme enables elevation overlays. */
    public final boolean elevationOverlayEnabled;

    /** Color blended over the surface color. */
    public final int overlayColor;

    /** Accent color composited on top of the overlay, if set. */
    public final int accentColor;

    /** Surface color that receives the overlay. */
    public final int surfaceColor;

    /** Alpha applied to the accent color. */
    public static final int ACCENT_ALPHA =
            Math.round(.02f * 255);

    /** Display density, used to convert the elevation to dp. */
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {

        elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context,
                R.attr.elevationOverlayEnabled, false);

        overlayColor =
                MaterialColors.getColor(
                        context,
                        R.attr.elevationOverlayColor,
                        Color.TRANSPARENT);

        accentColor =
                MaterialColors.getColor(
                        context,
                        R.attr.elevationOverlayAccentColor,
                        Color.TRANSPARENT);

        surfaceColor =
                MaterialColors.getColor(
                        context,
                        R.attr.colorSurface,
                        Color.TRANSPARENT);

        displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Blends the overlay into the given color when its opaque form is the surface color; the
     * higher the elevation, the stronger the overlay.
     *
     * @param backgroundColor The color of the surface.
     * @param elevation The elevation of the surface in pixels.
     * @return The blended color, or the given color if no overlay applies.
     */
    public int applyElevationOverlay(int backgroundColor, float elevation) {
        // The match ignores the input alpha, so a translucent surface color still gets the overlay
        // and keeps its alpha.
        if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
            float opacity;
            // Zero or negative elevation or density gives opacity 0, which also skips the accent.
            if (displayDensity <= 0.0f || elevation <= 0.0f) {
                opacity = 0.0f;
            } else {
                // Opacity grows with the log of the elevation in dp. For example, 8 px at density
                // 2 is 4 dp: ln(5) ≈ 1.609, then 4.5 × 1.609 + 2 ≈ 9.24, giving 0.0924.
                opacity =
                        (4.5f * (float) Math.log1p(elevation / displayDensity)
                                        + 2.0f)
                                / 100.0f;
                // Caps the opacity for very large elevations so the blend factor stays within
                // 0..1.
                opacity = Math.min(opacity, 1.0f);
            }
            // Saved here and restored at the end, because the blend works on the opaque color.
            int alpha = Color.alpha(backgroundColor);
            int compositeColor = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), overlayColor, opacity);
            if (opacity > 0.0f && accentColor != Color.TRANSPARENT) {
                compositeColor =
                        ColorUtils.compositeColors(
                                ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA),
                                compositeColor);
            }
            backgroundColor = ColorUtils.setAlphaComponent(compositeColor, alpha);
        }
        return backgroundColor;
    }
}
