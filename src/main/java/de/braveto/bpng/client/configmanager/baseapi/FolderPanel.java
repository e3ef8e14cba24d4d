/*
 * Overview panel for a configuration folder: an optional right-aligned row of buttons above an
 * OutlineView, stacked in one vertical box. The given root node is set on the explorer manager so
 * the table shows its children. The table's column settings are persisted only when the outline
 * view has both client properties set. They are read when the panel is built and written through a
 * close handle when the configuration is closed. The panel edits nothing itself, so its update
 * hooks do nothing and validation always passes.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.ui.table.ETableSettings;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.Node;
import org.openide.util.NbPreferences;

/**
 * A panel for folders consisting of a button panel and a table for
 * subconfiguration overview
 */
public class FolderPanel extends ConfigPanelBase implements ExplorerManager.Provider {

    private static final Logger LOG = Logger.getLogger(FolderPanel.class.getName());
    public static final String CLIENT_PROP_PERSISTENCE_KEY = "OverviewTablePersistenceKey";
    public static final String CLIENT_PROP_PERSISTENCE_REVISION = "OverviewTablePersistenceRevision";
    
    /**
     * Kept so getExplorerManager can hand it to the explorer views that look up their manager
     * through this panel.
     */
    private final ExplorerManager explorerManager;
    
    /**
     * Stays null when the outline view has no persistence properties, and the close handle checks
     * for that.
     */
    private ETableSettings tableSettings;

    // Variables declaration                  
    private javax.swing.JPanel folderPanel;
    // End of variables declaration//GEN-END:variables
    
    public FolderPanel(final Node createRootNode, OutlineView createOutlineView,
            final ExplorerManager explorerManager, ConfigurationUIService uiService) {
        // An empty button array means the button row is skipped and only the table is shown.
        this(createRootNode, createOutlineView, explorerManager, uiService, new JButton[0]);
    }

    public FolderPanel(final Node createRootNode, OutlineView createOutlineView,
            final ExplorerManager explorerManager, ConfigurationUIService uiService, JButton ... panelButtons) {
        super(uiService);
        // Must run first, because folderPanel is created here and the button row and table are
        // then added to it.
        initComponents();

        //------------Button table------------------------------------------------
        if (panelButtons.length > 0) {
            // The button row is added before the table, so it is placed above it in the vertical
            // box.
            JPanel addPanel = addPanelButtons(panelButtons);
            initaddButtonPanel(addPanel);
        }

        //-----------ChannelTable---------------------------------------
        initChannelTable(createOutlineView);

        this.explorerManager = explorerManager;
        // Setting the root context is what fills the outline view with the child nodes.
        explorerManager.setRootContext(createRootNode);

        Object persistenceKey = createOutlineView.getClientProperty(CLIENT_PROP_PERSISTENCE_KEY);
        Object persistenceRevision = createOutlineView.getClientProperty(CLIENT_PROP_PERSISTENCE_REVISION);
        
        // Both values must be present and of the right type; a missing or mistyped one turns
        // persistence off and only logs a warning.
        if ((persistenceKey instanceof String) && (persistenceRevision instanceof Integer)) {
            // Settings are stored in a module preferences node named by the key. The revision is
            // handed to ETableSettings together with that node.
            tableSettings = new ETableSettings(createOutlineView.getOutline(), 
                    NbPreferences.forModule(FolderPanel.class).node((String) persistenceKey),
                    (Integer) persistenceRevision);
            tableSettings.readSettings();
        }
        else {
            LOG.log(Level.WARNING, "Found overview panel without persistence");
            tableSettings = null;
        }
        
        // Writing happens only when the configuration closes, so column changes made while it is
        // open are kept in memory until then.
        uiService.addCloseHandle(new ConfigurationUIService.CloseHandle() {
            @Override
            public void onConfigClosing() {
                if (tableSettings != null) {
                    tableSettings.writeSettings();
                }
            }
        });
    }

    private JPanel addPanelButtons(JButton... buttons) {
        FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);

        JPanel buttonPanel = new JPanel();
        // The preferred button heights are used, since the buttons are not laid out yet; the
        // layout's vertical gaps above and below the row are added.
        int buttonPanelHeight = getMaxHeight(buttons) + 2 * buttonLayout.getVgap();

        // Capping the height stops the vertical box from stretching the button row when it gives
        // the panel extra space; the width stays unlimited. For example, with buttons of preferred
        // height 25 and 30 and FlowLayout's default gap of 5, the cap is 30 + 2 * 5 = 40.
        buttonPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, buttonPanelHeight));
        buttonPanel.setLayout(buttonLayout);

        for (JButton button : buttons) {
            buttonPanel.add(button);
        }
        
        return buttonPanel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        folderPanel = new javax.swing.JPanel();

        folderPanel.setLayout(new javax.swing.BoxLayout(folderPanel, javax.swing.BoxLayout.Y_AXIS));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(folderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 499, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(folderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty because the panel has no fields of its own to label, load or store.
     */
    @Override
    protected void setDisplayedLabels() {
    }

    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // Nothing here can be invalid, so the folder panel never reports an error.
        return ConfigError.NO_ERROR;
    }
    
    private void initaddButtonPanel(JPanel panel) {
        folderPanel.add(panel);
    }

    private void initChannelTable(OutlineView ov) {
        // Hiding the root leaves only the folder's child nodes as table rows.
        ov.getOutline().setRootVisible(false);
        this.folderPanel.add(ov);
    }
    
    /**
     * @return the explorerManager based on this folder panel
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Returns the largest preferred height among the buttons, or 0 for an empty array.
     */
    private int getMaxHeight(JButton[] buttons) {
        int result = 0;
        for (JButton button : buttons) {
            int height = button.getPreferredSize().height;
            result = (height > result) ? height : result;
        }
        return result;
    }
}
