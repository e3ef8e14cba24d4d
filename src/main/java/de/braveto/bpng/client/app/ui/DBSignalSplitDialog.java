package de.braveto.bpng.client.app.ui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JSplitPane;

/**
 * Dialog holding a data base panel (left) and its signal info panel (right) in a split pane.
 */
public class DBSignalSplitDialog extends JDialog {

    private final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    public DBSignalSplitDialog(Window parent, String title) {
        super(parent, title);
        splitPane.setResizeWeight(0.7);
        splitPane.setOneTouchExpandable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(splitPane, BorderLayout.CENTER);
    }

    public JSplitPane getSplitPane() {
        return splitPane;
    }
}
