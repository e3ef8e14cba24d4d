/*
 * Lists the three message kinds and maps each one to display colours and to whether its text is
 * held as a string. Errors are red on white, warnings are black on the old yellow, and traces are
 * black on white. Only warnings and errors count as string messages.
 */
package de.braveto.bpng.client.onlinemonitor.messages;

import de.braveto.bpng.client.app.ui.TMColors;

import java.awt.Color;

public enum MessageType {
    TRACE, WARNING, ERROR;

    public Color getForeGroundColor() {
        switch (this) {
        case ERROR:
            return Color.RED;
        case TRACE:
        case WARNING:
        default:
            return Color.BLACK;
        }
    }

    public Color getBackGroundColor() {
        switch (this) {
        case WARNING:
            return TMColors.TM_YELLOW_OLD.getColor(true);
        case TRACE:
        case ERROR:
        default:
            return Color.WHITE;
        }
    }

    public boolean isStringMessage() {
        switch (this) {
        case WARNING:
        case ERROR:
            return true;
        case TRACE:
        default:
            return false;
        }
    }
}
