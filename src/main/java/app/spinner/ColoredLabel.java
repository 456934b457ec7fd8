package app.spinner;

/**
 * Holds a text label and its associated color for spinner status display.
 */
public final class ColoredLabel {
    /**
     * Fields are public and mutable; color is boxed, then unboxed by showStatus.
     */
    public String text;
    public Integer color;

    public ColoredLabel(String text, Integer color) {
        this.text = text;
        this.color = color;
    }
}
