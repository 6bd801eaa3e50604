package app.files.model;

import android.graphics.drawable.Drawable;

/**
 * Pairs a Drawable icon with a text label; the no-argument constructor leaves icon null and label
 * empty.
 */
public final class IconLabel {


    public IconLabel(Drawable icon, String label) {
        super();
        this.icon = icon;
        this.label = label;
    }

    public Drawable icon;

    public String label = "";

    public IconLabel() {
    }
}
