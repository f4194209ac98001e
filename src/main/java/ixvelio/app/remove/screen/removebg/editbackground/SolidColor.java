/*
 * A colour category that holds a name and its colour strings, and is equal to another SolidColor
 * with an equal name and an equal list.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;
import java.util.Objects;

/** The solid colours on offer ("#RRGGBB", "#00000000" for none); custom colours are appended. */
public final class SolidColor extends ColorBackground {
    public final String name;
    public final List<String> colors;

    public SolidColor(String name, List<String> colors) {
        this.name = name;
        this.colors = colors;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SolidColor && Objects.equals(name, ((SolidColor) other).name)
                && Objects.equals(colors, ((SolidColor) other).colors);
    }

    @Override
    public int hashCode() {
        // Hashes both fields, which equals also compares, so equal categories hash alike; a null
        // name or list counts as 0.
        return Objects.hashCode(name) * 31 + Objects.hashCode(colors);
    }

    @Override
    public String toString() {
        return "SolidColor(name=" + name + ", colors=" + colors + ")";
    }
}
