/*
 * Builds the Swing editor for one package's CAN commons. It shows a row of selector panels, one
 * per provider that has selector modes, above a column of wake-up and keep-awake panels, one per
 * wake-up entry across the package's commons in node-index order. Each selector is tied to its
 * provider through Beans Binding, so choosing a combo item writes the provider's canSelectorMode,
 * and the go-to button's enabled state follows that mode. The base panel's sync hooks do nothing,
 * and validation always passes.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANSelector;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class CANCommonPanel extends ConfigPanelBase {

    private final CANCommonForDevice canCommons;
    private final ConfigurationUIService uiService;
    private JPanel canSelectorPanel;
    private JPanel wakeupKeepAwakePanel;

    /**
     * Order matters: initComponents creates both containers, so it must run before they are
     * filled, and canCommons must be assigned before drawPanels reads it; the listener is added to
     * every CANCommon of the package.
     */
    public CANCommonPanel(CANCommonForDevice canCommons, ConfigurationUIService uiService) {
        super(uiService);
        initComponents();
        this.canCommons = canCommons;
        this.uiService = uiService;
        initCanSelectorPanels(canCommons.getCanProvidersWithCanSelector());
        drawPanels();
        initChangeListener();
        canCommons.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));
    }

    private void drawPanels() {

        // Old rows are cleared first so a redraw does not duplicate them; revalidate and repaint
        // then make the newly added children appear.
        wakeupKeepAwakePanel.removeAll();
        for (CANCommon canCommon : canCommons.getCANCommonList()) {
            setWakeUpKeepAwakeCheckBoxes(canCommon.getWakeUpList(), canCommon.getKeepAwakeList());
        }
        wakeupKeepAwakePanel.revalidate();
        wakeupKeepAwakePanel.repaint();
        updateUI();
    }

    private void initComponents() {
        wakeupKeepAwakePanel = new JPanel();
        canSelectorPanel = new JPanel();

        // The empty title is a placeholder; setDisplayedLabels sets the localized title with the
        // package id.
        setBorder(BorderFactory.createTitledBorder(""));

        //wakeupKeepAwakePanel
        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        //canSelectorPanel
        canSelectorPanel.setLayout(new BoxLayout(canSelectorPanel, BoxLayout.LINE_AXIS));

        // Both sub-panels stretch to the full width; vertically, the selector row sits above the
        // wake-up column at their preferred heights, separated by a related gap.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(wakeupKeepAwakePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(canSelectorPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(canSelectorPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    @Override
    public void updatePanelFromProp() {
        // Do not update the panel upon a property change
    }

    @Override
    public void updatePropFromPanel() {
        // Not needed
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {

        // Each panel is offered the full channel list of the package and paired with the first
        // keep-awake entry whose channel ID list equals its own. A keep-awake entry with no
        // matching wake-up entry gets no panel. A wake-up entry with no match gets a panel whose
        // keep-awake box is never set.
        for (int i = 0; i < wakeUpConfigs.size(); i++) {
            WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(canCommons.getCanChannels());
            wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i));
            for (int j = 0; j < keepAwakeConfigs.size(); j++) {
                if (wakeUpConfigs.get(i).getChannelIDs().equals(keepAwakeConfigs.get(j).getChannelIDs())) {
                    wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(j));
                    break;
                }
            }

            wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
        }
    }

    private void initCanSelectorPanels(Collection<CANChannelProvider> providers) {
        // Clearing first makes the selector row hold exactly one panel per provider passed in.
        canSelectorPanel.removeAll();
        for (CANChannelProvider provider : providers) {
            CANSelectorPanel selectorPanel = createCANSelectorPanel(provider);
            canSelectorPanel.add(selectorPanel);
        }
    }

    private CANSelectorPanel createCANSelectorPanel(CANChannelProvider provider) {
        CANSelectorPanel panel = new CANSelectorPanel();
        BindingGroup bindingGroup = new BindingGroup();
        //set modes
        Binding b = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, provider.getCanSelectorModeList(), panel.getCanSelectorBox());
        bindingGroup.addBinding(b);
        //bind to item
        b = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, provider,
                BeanProperty.create("canSelectorMode"), panel.getCanSelectorBox(), BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(b);
        AutoBinding<CANChannelProvider, CANSelector, JButton, Boolean> ab
                = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, provider, BeanProperty.create("canSelectorMode"), panel.getGoToChannelButton(), BeanProperty.create("enabled"));
        ab.setConverter(new GoToEnableConverter());
        bindingGroup.addBinding(ab);
        panel.getGoToChannelButton().addActionListener(new GoToAction(provider, uiService));
        bindingGroup.bind();
        return panel;
    }

    @Override
    protected void setDisplayedLabels() {
        // The title combines the localized bundle text with the package id through
        // generateBorderTitle.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(CANCommonPanel.class, "CANHSCommonPanel.border.title"), canCommons.getPackageId())));
    }

    private static class GoToEnableConverter extends Converter<CANSelector, Boolean> {

        public GoToEnableConverter() {
        }

        @Override
        public Boolean convertForward(CANSelector s) {
            // Enables the go-to button only when a mode is selected and that mode names a channel;
            // a mode without a channel leaves it disabled.
            return (s != null) && (s.getCanChannel() != null);
        }

        @Override
        public CANSelector convertReverse(Boolean t) {
            // The binding that uses this converter is READ-only, so conversion from button state
            // back to a selector is never requested.
            throw new UnsupportedOperationException("Cannot convert reverse");
        }
    }

    private static class GoToAction implements ActionListener {

        private final CANChannelProvider provider;
        private final ConfigurationUIService uiService;

        public GoToAction(CANChannelProvider provider, ConfigurationUIService uiService) {
            this.provider = provider;
            this.uiService = uiService;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // Re-reads the current mode at click time and checks it again, so a click with no
            // channel does nothing; otherwise the tree node holding that channel is selected.
            CANSelector canSelectorMode = provider.getCanSelectorMode();
            if (canSelectorMode != null && canSelectorMode.getCanChannel() != null) {
                uiService.selectNodeByLookupContent(canSelectorMode.getCanChannel());
            }
        }
    }
}
