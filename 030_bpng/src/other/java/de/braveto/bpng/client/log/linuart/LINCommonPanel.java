/*
 * Configuration panel for the settings shared by a device's LIN channels. It shows one row of
 * wake-up and keep-awake check boxes for each wake-up entry of the LINCommon model. The
 * constructor builds the empty container, fills it from the model's two lists, makes both check
 * boxes visible in each row, and then registers listeners.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.List;

import org.openide.util.NbBundle;

public class LINCommonPanel extends ConfigPanelBase {

    private final LINCommon propBase;
    private final LINChannelProvider channelProvider;

    /**
     * Creates new form LINCommonPanel
     *
     * @param linCommon LIN common details
     * @param channelProvider LIN channel provider
     * @param uiService configuration UI service for opening pages
     */
    public LINCommonPanel(LINCommon linCommon, LINChannelProvider channelProvider, ConfigurationUIService uiService) {
        super(uiService);
        // Must run before the rows are filled, because it creates wakeupKeepAwakePanel. The fields
        // below must also be set before setWakeUpKeepAwakeCheckBoxes, since that method reads
        // channelProvider.
        initComponents();
        this.propBase = linCommon;
        this.channelProvider = channelProvider;
        setWakeUpKeepAwakeCheckBoxes(propBase.getWakeUpList(), propBase.getKeepAwakeList());
        // Runs after the rows exist, because it only touches components already in the container.
        showActiveFeatures();

        initChangeListener();

        // Passes this panel to ChannelOffsetChangedListener. In LINCommonProperties, the only
        // event fired is for tslOffset.
        propBase.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    private void initComponents() {

        wakeupKeepAwakePanel = new javax.swing.JPanel();

        javax.swing.GroupLayout layout;

        setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(LINCommonPanel.class, "LINCommonPanel.border.title")));
        wakeupKeepAwakePanel.setLayout(new javax.swing.BoxLayout(wakeupKeepAwakePanel, javax.swing.BoxLayout.Y_AXIS));
        layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The row container keeps its preferred size after a leading gap, and flexible trailing
        // gaps take any extra space, so the rows stay in the top-left corner.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addComponent(wakeupKeepAwakePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addComponent(wakeupKeepAwakePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).
                addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    }

    public void updatePanelFromProp() {
    }

    public void updatePropFromPanel() {
    }

    public ConfigError validateConfigImpl() {
        // Returns NO_ERROR without checking, so this panel never reports a configuration error.
        return ConfigError.NO_ERROR;
    }

    /**
     * Makes the wake-up and keep-awake check boxes of all entries visible.
     */
    private void showActiveFeatures() {

        for (int i = 0; i < this.wakeupKeepAwakePanel.getComponents().length; i++) {
            if (this.wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
                WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel) this.wakeupKeepAwakePanel.getComponent(i);
                wakeUpAndKeepAwakePanel.setWakeupCBVisible(true);
                wakeUpAndKeepAwakePanel.setKeepAwakeCBVisible(true);
            }
        }
    }

    private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {

        // Clearing first keeps a repeated call from adding a second set of rows.
        this.wakeupKeepAwakePanel.removeAll();

        for (int i = 0; i < wakeUpConfigs.size(); i++) {
            WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(channelProvider.getLINChannels());
            wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i));

            // now find keepawakeconfig with the same ChannelIDs as the wakeupconfig to set on the checkbox
            for (int j = 0; j < keepAwakeConfigs.size(); j++) {
                // Example: wake-up entries A and B with keep-awake entries B and C give two rows.
                // Row A has no keep-awake box set, row B is paired with keep-awake B, and C gets
                // no row. Only the first keep-awake entry with equal channel IDs is used.
                if (wakeUpConfigs.get(i).getChannelIDs().equals(keepAwakeConfigs.get(j).getChannelIDs())) {
                    wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(j));
                    break;
                }
            }

            this.wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
        }

        // Rows are added after layout, so the container is revalidated and repainted to show them.
        this.wakeupKeepAwakePanel.revalidate();
        this.wakeupKeepAwakePanel.repaint();
        this.updateUI();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel wakeupKeepAwakePanel;
    // End of variables declaration//GEN-END:variables

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setDisplayedLabels() {
        // Replaces the plain title from initComponents with one built from the same text and the
        // package id.
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(LINCommonPanel.class, "LINCommonPanel.border.title"), this.propBase.getPackageId())));
    }
}
