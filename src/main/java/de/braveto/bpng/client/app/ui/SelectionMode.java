package de.braveto.bpng.client.app.ui;

import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * How many items a database panel lets the user select, as list and tree selection mode.
 */
public enum SelectionMode {

    /**
     * Each constant pairs matching list and tree modes, so one value configures either kind of
     * view.
     */
    SINGLE_ITEM(ListSelectionModel.SINGLE_SELECTION, TreeSelectionModel.SINGLE_TREE_SELECTION),
    /**
     * Both views allow gaps in the selection, for example rows 1 and 3 without row 2.
     */
    MULTIPLE_ITEMS(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    private final int listSelectionMode;
    private final int treeSelectionMode;

    private SelectionMode(int listSelectionMode, int treeSelectionMode) {
        this.listSelectionMode = listSelectionMode;
        this.treeSelectionMode = treeSelectionMode;
    }

    public int getListSelectionMode() {
        return listSelectionMode;
    }

    public int getTreeSelectionMode() {
        return treeSelectionMode;
    }
}
