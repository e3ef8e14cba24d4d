package de.braveto.bpng.client.app.ui;

import java.awt.Color;

/**
 * The colours of the client, each with a muted variant that is shown while its component is
 * disabled.
 */
public enum TMColors {

    TM_BLUE_OLD(new Color(0x002C5E), new Color(0x26405E)),
    TM_YELLOW_OLD(new Color(0xF8B000), new Color(0xF8D276)),
    SELECTION_BLUE(new Color(0xDBEDF9), new Color(0xC3D3DE)),
    WHITE(Color.WHITE, new Color(0xF5F4EA)),
    WHITE_TEXT(Color.WHITE, Color.LIGHT_GRAY),
    BUGREPORTER_FAILURE_BACKROUND(Color.WHITE, new Color(240, 240, 240));

    private final Color enabledColor;
    private final Color disabledColor;

    private TMColors(Color enabledColor, Color disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    /**
     * true picks the normal colour, false the muted one. For example, WHITE gives 0xF5F4EA when
     * disabled.
     */
    public Color getColor(boolean enabled) {
        return enabled ? enabledColor : disabledColor;
    }
}
