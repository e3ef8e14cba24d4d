package de.braveto.bpng.client.log.complexfilter.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.netbeans.swing.outline.Outline;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;

/**
 * Signal table of one bus tab: an outline view with its own explorer manager, so the selection of
 * each tab is kept apart from the others and from the configuration tree.
 */
@SuppressWarnings("serial")
public class SignalOutlineView extends JPanel implements ExplorerManager.Provider {

    /**
     * The nested OutlineView finds this manager through its ExplorerManager.Provider ancestor,
     * which is this panel.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    private final OutlineView outlineView = new OutlineView();

    public SignalOutlineView() {
        super(new BorderLayout());
        // The signal nodes hang directly under an invisible root.
        outlineView.getOutline().setRootVisible(false);
        add(outlineView, BorderLayout.CENTER);
    }

    /**
     * Sets the property columns as pairs of property name and display name.
     */
    public void setColumns(String... columns) {
        // Example: setColumns(SignalChannelProperty.NAME, SignalChannelProperty.DISPLAY_NAME) adds
        // one column.
        outlineView.setPropertyColumns(columns);
    }

    public Outline getOutline() {
        return outlineView.getOutline();
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }
}
