package tools;

import com.google.gson.annotations.SerializedName;

import ixvelio.app.remove.R;

/**
 * The app's tools. The id is the feature key the image picker routes by (its FEATURE extra), and
 * the name the Remote Config tools lists use. MORE is the home grid's "all tools" tile.
 */
public enum ToolItem {
    @SerializedName("remove_object")
    REMOVE_OBJECT("remove_object", R.string.tool_remove_object, R.string.tool_remove_object_short, R.drawable.ic_tool_remove_object),
    @SerializedName("remove_background")
    REMOVE_BACKGROUND("remove_background", R.string.tool_remove_background, R.string.tool_remove_background_short, R.drawable.ic_tool_remove_background),
    @SerializedName("enhance_image")
    ENHANCE_IMAGE("enhance_image", R.string.tool_enhance_image, R.string.tool_enhance_image_short, R.drawable.ic_tool_enhance_image),
    @SerializedName("anime")
    ANIME("anime", R.string.tool_anime, R.string.tool_anime_short, R.drawable.ic_tool_anime),
    @SerializedName("sky_wizard")
    SKY_WIZARD("sky_wizard", R.string.tool_sky_wizard, R.string.tool_sky_wizard_short, R.drawable.ic_tool_sky_wizard),
    @SerializedName("restoration")
    RESTORATION("restoration", R.string.tool_restoration, R.string.tool_restoration_short, R.drawable.ic_tool_restoration),
    @SerializedName("restyle")
    RESTYLE("restyle", R.string.tool_restyle, R.string.tool_restyle_short, R.drawable.ic_tool_restyle),
    @SerializedName("passport_maker")
    PASSPORT_MAKER("passport_maker", R.string.tool_passport_maker, R.string.tool_passport_maker_short, R.drawable.ic_tool_passport_maker),
    @SerializedName("editor")
    EDITOR("editor", R.string.tool_editor, R.string.tool_editor_short, R.drawable.ic_tool_editor),
    @SerializedName("more")
    MORE("more", R.string.tool_more, R.string.tool_more_short, R.drawable.ic_tool_more);

    public final String id;
    /** Full name (string resource). */
    public final int title;
    /** Name that fits a small tile (string resource). */
    public final int shortName;
    public final int iconRes;
    /** Tile background in the tools sheet. */
    public final int background = R.drawable.bg_tool_tile;

    ToolItem(String id, int title, int shortName, int iconRes) {
        this.id = id;
        this.title = title;
        this.shortName = shortName;
        this.iconRes = iconRes;
    }
}
