/*
 * Builds the panel for one package. It stacks one DBCChannelPanel per CAN channel of the config
 * file in a GridBagLayout. On a later event-queue turn it then fills each row's combo box with its
 * entry's path and wires the row up: a selection sets the entry's path and starts an asynchronous
 * load, a change in an entry's state reruns validateConfig, and a DBCPathValidator checks the
 * path. Offset changes on the config file lead to setDisplayedLabels, which rebuilds the border
 * title and row labels.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.CanDBControllerEntry;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

public class DBCConfigPanel extends ConfigPanelBase {

    private static final Logger log = Logger.getLogger("config.logdbcanconfig.DBCConfigPanel");
    private final CanDBController canDBController;
    
    private final ValidationGroupWrapper dbcValidators;
    private final int packageId;
    private final Map<Integer, DBCChannelPanel> dbcLogicalMap;

    private final DBCANConfigFile dBCANConfigFile;

    public DBCConfigPanel(DBCANConfigFile dBCANConfigFile, ConfigurationUIService uiService) {
        this.dBCANConfigFile = dBCANConfigFile;
        canDBController = dBCANConfigFile.getCanDBController();
        this.packageId = dBCANConfigFile.getPackageId();
        this.dbcLogicalMap = new HashMap<>();
        dbcValidators = new ValidationGroupWrapper(this.getValGroup());

        // The layout and empty border that initComponents sets are replaced: the titled border on
        // the next line, and the GridBagLayout in initDBCPanels.
        initComponents();
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(DBCConfigPanel.class, "PanelTitle"), dBCANConfigFile.getPackageId())));
        initDBCPanels();
        initChangeListener();

        // Registered on the config file, which fires "tslOffset" changes from setTslOffset.
        dBCANConfigFile.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));

    }

    private void initDBCPanels() {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Rows are keyed 0 to n-1, and labels add the offset, so two channels at offset 1 show as
        // 1 and 2.
        for (int channelIndex = 0; channelIndex < dBCANConfigFile.getNumCANChannels(); channelIndex++) {
            DBCChannelPanel channelPanel = new DBCChannelPanel(channelIndex, channelIndex + dBCANConfigFile.getTslOffset());
            dbcLogicalMap.put(channelIndex, channelPanel);
            add(channelPanel, gbc);
            gbc.gridy++;
        }
        // The filler panel with weighty 1 takes all spare height, which keeps the rows packed at
        // the top.
        gbc.weighty = 1.0;
        // Add an empty panel to fill the remaining space
        add(new JPanel(), gbc);

        

        // Deferred onto the event thread so it runs after construction ends.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (CanDBControllerEntry entry : canDBController.getDBCEntries()) {
                    // The entry's channel index is used directly as the row key.
                    DBCChannelPanel channelPanel = dbcLogicalMap.get(entry.getChannelIndex());
                    // The path is added before the item listener is attached, so filling the combo
                    // box does not start a load.
                    channelPanel.getDbcPathComboBox().addItem(entry.getCanDatabasePath());
                    channelPanel.getDbcPathComboBox().addItemListener(new DBCPathChangedListener(entry.getChannelIndex()));
                    dbcValidators.addValidator(channelPanel.getDbcPathComboBox(), new DBCPathValidator(dBCANConfigFile, entry.getChannelIndex()));

                    entry.addPropertyChangeListener(new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent pce) {
                            if ("state".equals(pce.getPropertyName())) {
                                // Re-posted so that validateConfig runs on the event thread,
                                // whichever thread fires the state change.
                                EventQueue.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        validateConfig();
                                    }
                                });
                            }

                        }
                    });
                }
            }
        });
    }


    private class DBCPathChangedListener implements ItemListener {
        private final int channelIndex;

        public DBCPathChangedListener(int channelIndex) {
            this.channelIndex = channelIndex;

        }


        @Override
        public void itemStateChanged(ItemEvent ie) {
            // The DESELECTED event for the old item is ignored, so each change of choice loads
            // only once.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                CanDBControllerEntry canDatabaseEntry = canDBController.getCanDatabaseEntry(channelIndex);
                // Sets the new path before the load starts, so the load uses the chosen file.
                canDatabaseEntry.setCanDatabasePath(ie.getItem().toString());
                canDBController.loadCANDatabaseAsync(canDatabaseEntry);
            }
        }
    }

    private void initComponents() {

        this.setBorder(BorderFactory.createTitledBorder(""));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 50, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 19, Short.MAX_VALUE)
        );
    }

    public void updatePanelFromProp() {
        /* Nothing to do here */
    }

    public void updatePropFromPanel() {
        /* Nothing to do here */
    }

    /**
     * Always reports no error; path checks are left to the validators added in initDBCPanels.
     */
    public ConfigError validateConfigImpl() {
        // Everything OK. No Error
        return ConfigError.NO_ERROR;
    }

    protected void setDisplayedLabels() {
        this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(DBCConfigPanel.class, "PanelTitle"), packageId)));
        for(Map.Entry<Integer, DBCChannelPanel> entry : dbcLogicalMap.entrySet()) {
            // Each row's label becomes its key plus the current offset.
            entry.getValue().updateLabel(entry.getKey() + dBCANConfigFile.getTslOffset());
        }
    }
}
