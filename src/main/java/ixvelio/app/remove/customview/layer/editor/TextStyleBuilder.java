package ixvelio.app.remove.customview.layer.editor;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Objects;

/**
 * A text style preset of the photo editor's text tool: its id, text size (sp) and text colour
 * (packed ARGB). The last constructor argument is the decompiled default-argument mask: bit 1 set
 * takes the default size, bit 2 set the default colour (the presets pass 250 for "colour given",
 * 252 for "size given", 254 for "only the id").
 */
public final class TextStyleBuilder implements Serializable {
    public static final float DEFAULT_TEXT_SIZE = 24f;
    public static final int DEFAULT_TEXT_COLOR = Color.WHITE;

    public final String id;
    public final float textSize;
    public final int textColor;

    public TextStyleBuilder(String id, float textSize, int textColor, int defaultsMask) {
        this.id = id;
        this.textSize = (defaultsMask & 2) != 0 ? DEFAULT_TEXT_SIZE : textSize;
        this.textColor = (defaultsMask & 4) != 0 ? DEFAULT_TEXT_COLOR : textColor;
    }

    public TextStyleBuilder(String id, float textSize, int textColor) {
        this(id, textSize, textColor, 0);
    }

    /** This style with another size (the text editor's slider). */
    public TextStyleBuilder withTextSize(float size) {
        return new TextStyleBuilder(id, size, textColor);
    }

    /** This style with another colour (the text editor's swatches). */
    public TextStyleBuilder withTextColor(int color) {
        return new TextStyleBuilder(id, textSize, color);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextStyleBuilder)) {
            return false;
        }
        TextStyleBuilder other = (TextStyleBuilder) obj;
        return id.equals(other.id) && Float.compare(textSize, other.textSize) == 0 && textColor == other.textColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, textSize, textColor);
    }

    @Override
    public String toString() {
        return "TextStyleBuilder(id=" + id + ", textSize=" + textSize + ", textColor=" + textColor + ")";
    }
}
