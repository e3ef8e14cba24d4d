/*
 * Config panel that stacks an optional right-aligned row of buttons above an OutlineView, inside
 * an inner vertical box that fills the whole panel. It supplies its ExplorerManager to the view as
 * ExplorerManager.Provider. Its property and label hooks do nothing, and its own check always
 * reports no error. The constructors that take a root node set it on the given manager; the other
 * leaves the manager's root unchanged.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.Node;

/**
 * FolderPanel is a panel with a {@link OutlineView} in it,
 * optionally topped by a row of buttons.
 *
 */
public class FolderPanel extends ConfigPanelBase implements ExplorerManager.Provider {
    // === Attributes ===========================================================

    private javax.swing.JPanel folderPanel;
    private final org.openide.explorer.ExplorerManager explorerManager;
    //<editor-fold defaultstate="collapsed" desc="initComponents">

    /**
     * Creates new form FolderPanel
     */
    public FolderPanel(Node rootNode,OutlineView ov, final ExplorerManager em) {
        // An empty button array means no button row is added.
        this(rootNode,ov,em,new JButton[]{});
    }
    
    /**
     * Creates new form FolderPanel
     */
    public FolderPanel(OutlineView createOutlineView, final ExplorerManager em, final JButton... panelButtons) {
        initComponents();

        // The buttons are added before the view so their row sits above it in the vertical box.
        if (panelButtons.length > 0) {
            initaddButtonPanel(this.addPanelButtons(panelButtons));
        }
        
        initChannelTable(createOutlineView);

        explorerManager = em;
    }
    
    /**
     * Creates new form FolderPanel
     */
    public FolderPanel(Node createRootNode, OutlineView createOutlineView, final ExplorerManager em, final JButton... panelButtons) {
        initComponents();

        if (panelButtons.length > 0) {
            initaddButtonPanel(this.addPanelButtons(panelButtons));
        }
        
        initChannelTable(createOutlineView);

        explorerManager = em;
        // The root is set only after the view has been added to the panel.
        em.setRootContext(createRootNode);
    }

    private JPanel addPanelButtons(JButton... panelButtons) {
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(flowLayout);
        for (JButton btn : panelButtons) {
            buttonPanel.add(btn);
        }
        // The panel is kept at its preferred height, which fits the tallest button.
        buttonPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, buttonPanel.getPreferredSize().height));
        return buttonPanel;
    }

    private void initComponents() {

        folderPanel = new javax.swing.JPanel();

        folderPanel.setLayout(new javax.swing.BoxLayout(folderPanel, javax.swing.BoxLayout.Y_AXIS));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // folderPanel fills this panel, preferring 499 by 300 pixels and free to grow without
        // limit.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(folderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 499, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(folderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Overridden methods">
    
    @Override
    public void updatePanelFromProp() {
    }
    
    @Override
    public void updatePropFromPanel() {
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // The group's fields alone decide the outcome of validateConfig.
        return ConfigError.NO_ERROR;
    }
    
    @Override
    protected void setDisplayedLabels() {
        
    }
    
    //</editor-fold>
    
    private void initaddButtonPanel(JPanel panel) {
        this.folderPanel.add(panel);
    }

    private void initChannelTable(OutlineView ov) {

        // The root node is hidden, so only its children appear as rows.
        ov.getOutline().setRootVisible(false);

        folderPanel.add(ov);
    }

    // <editor-fold defaultstate="collapsed" desc="ExplorerManager.Provider">
    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

     // </editor-fold>

    private int getMaxHeight(JButton... panelButtons) {
        // Returns the largest current height among the buttons, or 0 when none are given; a button
        // not yet laid out reports 0.
        int maxHeight = 0;
        for (JButton butt : panelButtons) {
            maxHeight = (butt.getHeight() > maxHeight) ? butt.getHeight() : maxHeight;
        }
        return maxHeight;
    }
}
