package app.branding;

/**
 * Branding colors, each with the key under which its value is kept in the datastore.
 */
public enum ColorKey {
    LIGHT("key_light"),
    MEDIUM("key_medium"),
    MEDIUM_2("key_medium_2"),
    MEDIUM_3("key_medium_3"),
    DARK("key_dark"),
    BACKGROUND("key_background"),
    FULL_BRAND("key_full_brand"),
    PRIMARY_ICON("key_primary_icon"),
    PRIMARY_TEXT("key_primary_text"),
    SECONDARY_ICON("key_secondary_icon"),
    TEXT_BUTTON("key_text_button"),
    RAW("key_raw_branding_color");

    /**
     * Keys name stored values; renaming one leaves values saved under the old key unread.
     */
    private final String key;

    public final String getKey() {
        return this.key;
    }

    ColorKey(String key) {
        this.key = key;
    }
}
