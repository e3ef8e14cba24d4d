/*
 * Configuration panel for the LIN common settings, showing one wake-up/keep-awake row per wake-up
 * entry. Each row receives every LIN channel from all channel providers and pairs its wake-up
 * entry with the keep-awake entry that has the same channel-ID string. The constructor creates the
 * components first, then fills the rows, makes both check boxes visible and registers listeners.
 * The border title carries the package id of the common settings.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class LINCommonPanel extends ConfigPanelBase {

    private final LINCommon propBase;
    private final List<? extends LINChannelProvider> channelProvider;

    /**
     * Vertical box that holds one WakeUpAndKeepAwakePanel per wake-up entry.
     */
    private JPanel wakeupKeepAwakePanel;

    public LINCommonPanel(LINCommon linCommon, List<? extends LINChannelProvider> channelProvider, ConfigurationUIService uiService) {
        super(uiService);
        // Must run before the rows are filled, because it creates wakeupKeepAwakePanel.
        initComponents();
        this.propBase = linCommon;
        this.channelProvider = channelProvider;
        setWakeUpKeepAwakeCheckBoxes(this.propBase.getWakeUpList(), this.propBase.getKeepAwakeList());
        showActiveFeatures();
        initChangeListener();
        // Registers with the common properties, which fire a "tslOffset" change when the offset is
        // set.
        this.propBase.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        wakeupKeepAwakePanel = new JPanel();

        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(LINCommonPanel.class, "LINCommonPanel.border.title")));

        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }

    public void updatePanelFromProp() {
    }

    public void updatePropFromPanel() {
    }

    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    private void showActiveFeatures() {
        // Only WakeUpAndKeepAwakePanel children are touched; any other component in the box is
        // skipped.
        for (int i = 0; i < wakeupKeepAwakePanel.getComponents().length; i++) {
            if (wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
                WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = ((WakeUpAndKeepAwakePanel) wakeupKeepAwakePanel.getComponent(i));
                wakeUpAndKeepAwakePanel.setWakeupCBVisible(true);
                wakeUpAndKeepAwakePanel.setKeepAwakeCBVisible(true);
            }
        }
    }

    private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {
        List<LINChannel> channels = new ArrayList<LINChannel>();
        // Gathers the channels of all providers into one list, which every row receives.
        for (LINChannelProvider provider : channelProvider) {
            channels.addAll(provider.getLINChannels());
        }

        // Clears earlier rows, so a repeated call rebuilds the box rather than adding duplicates.
        wakeupKeepAwakePanel.removeAll();
        for (int i = 0; i < wakeUpConfigs.size(); i++) {
            WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(channels);
            wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i));
            for (int j = 0; j < keepAwakeConfigs.size(); j++) {
                // Pairs entries by exact channel-ID string and takes the first match; a wake-up
                // entry without a match gets no keep-awake entry, and keep-awake entries with no
                // wake-up partner get no row.
                if (wakeUpConfigs.get(i).getChannelIDs().equals(keepAwakeConfigs.get(j).getChannelIDs())) {
                    wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(j));
                    break;
                }
            }
            wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
        }

        // The children changed after layout, so the box must be revalidated and repainted to show
        // them.
        wakeupKeepAwakePanel.revalidate();
        wakeupKeepAwakePanel.repaint();
        updateUI();
    }

    @Override
    protected void setDisplayedLabels() {
        // Replaces the plain title set in initComponents with one that includes the package id.
        this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(LINCommonPanel.class, "LINCommonPanel.border.title"), propBase.getPackageId())));
    }
}
