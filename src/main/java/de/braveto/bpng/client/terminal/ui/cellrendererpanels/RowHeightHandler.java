package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the heights the renderers of a terminal table row need, so that every renderer can set
 * the row to the largest of them instead of the last one painted.
 */
public class RowHeightHandler {

    /**
     * Height used for a row no renderer has reported yet (the default JTable row height).
     */
    private static final int DEFAULT_HEIGHT = 16;

    /**
     * One shared instance serves every renderer. Entries are never removed, so a height stays tied
     * to a row index and not to that row's content.
     */
    private static final RowHeightHandler INSTANCE = new RowHeightHandler();

    /**
     * row index -> (renderer -> height it needs)
     */
    private final Map<Integer, Map<Object, Integer>> heights = new HashMap<>();

    private RowHeightHandler() {
    }

    public static RowHeightHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Records the height the given renderer needs in the given row; a later call of the same
     * renderer replaces its earlier value.
     */
    public synchronized void setHeight(int row, Object renderer, int height) {
        Map<Object, Integer> rowHeights = heights.get(row);
        if (rowHeights == null) {
            rowHeights = new HashMap<>();
            heights.put(row, rowHeights);
        }
        rowHeights.put(renderer, height);
    }

    /**
     * The largest height recorded for the row.
     */
    public synchronized int getMaxHeight(int row) {
        Map<Object, Integer> rowHeights = heights.get(row);
        int max = 0;
        if (rowHeights != null) {
            for (int h : rowHeights.values()) {
                max = Math.max(max, h);
            }
        }
        // Zero or negative heights fall back to the default. Reports of 40 and 60 give 60, and a
        // row with no reports gives 16.
        return max > 0 ? max : DEFAULT_HEIGHT;
    }
}
