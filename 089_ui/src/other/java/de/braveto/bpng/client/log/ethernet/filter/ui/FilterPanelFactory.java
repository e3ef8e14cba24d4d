/*
 * Builds the filter tabs for one FilterChannel's VLAN, IP, MAC and port filters. Each build method
 * creates its panels, caps their rows at the variant's filter count and attaches a validator for
 * the input field and one for table column 0. It then names each panel from the resource bundle
 * and adds it to the container under a tab label that greys out while its filter is inactive.
 * Finally it registers the panel with the binder. For the VLAN panel only, the hex/decimal choice
 * is stored in module preferences: it is read back whenever the panel gains an ancestor and
 * written whenever the hex button changes state.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.ui.MacAddressDocument;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.TableValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.FilterChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.log.ethernet.VlanIdValidator;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class FilterPanelFactory {

    /**
     * Preference key shared by the loading listener and the writing listener, so both must use
     * this same constant.
     */
    private static final String PREF_VLAN_FILTER_HEX_ACTIVE = "VLAN.EthPorts.isHexActive";

    /**
     * Unlike the other filters, the VLAN panel uses one VlanIdValidator for the input field, for
     * every table cell and for the hex/decimal extension, and its binding also receives the
     * extension panel.
     */
    public static void buildVlanFilter(FilterPanelContainer panel, FilterChannel channel,
            FilterBinder.FilterBinderBinder binder, ConfigValidatorUnit configValidator)
            throws MissingResourceException {
        VlanHexDecRadioButtonPanel extPanel = new VlanHexDecRadioButtonPanel();
        // Load hex setting
        extPanel.addAncestorListener(new LoadHexSettingListener(extPanel));

        // Write hex setting
        extPanel.getHexRadioButton().addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent ie) {
                // Any state change of the hex button is stored, so a DESELECTED event saves false
                // and decimal becomes the remembered choice.
                boolean hexSelected = ie.getStateChange() == ItemEvent.SELECTED;
                NbPreferences.forModule(FilterPanelFactory.class).putBoolean(PREF_VLAN_FILTER_HEX_ACTIVE, hexSelected);
            }
        });

        // The validator range is built from the bounds 1 and 0xfff - 1, which is 4094.
        VlanIdValidator vlanValidator = new VlanIdValidator(new TMRange<Integer>(1, 0xfff - 1));
        FilterPanel vlanFilterPanel = new FilterPanel();
        // The maximum row count comes from the variant's general filter count, the same limit used
        // by every panel this class builds.
        vlanFilterPanel.setMaxTableEntries(channel.getFPGAEVariant().getNumFilters());
        vlanFilterPanel.initTextFieldValidators(vlanValidator);
        vlanFilterPanel.initTableValidators(TableValidator.createValidatorForAllCells(vlanValidator));
        vlanFilterPanel.setExtension(extPanel);
        // The extension receives the same validator instance that the field and table use, so all
        // three share one VlanIdValidator.
        extPanel.setVlanFilterPanel(vlanFilterPanel, vlanValidator);
        // The name must be set before createTabTitle runs, because the tab label copies the panel
        // name once when it is created.
        vlanFilterPanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.vlan"));
        vlanFilterPanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.vlan"));
        // The tab label is derived from the VLAN filter's active state, so the tab greys out while
        // that filter is off.
        panel.addFilterPanel(vlanFilterPanel, createTabTitle(vlanFilterPanel, channel.getVlanFilter()), configValidator);
        // Binding comes after the panel is fully configured and added, the same order used by the
        // other build methods.
        binder.addFilterBinding(channel.getFPGAEVariant(), vlanFilterPanel, channel.getVlanFilter(), extPanel);
    }

    /**
     * Source and destination panels are built and named first, then added in
     * source-then-destination order, which fixes their tab order, and only then bound.
     */
    public static void buildIpFilter(FilterPanelContainer panel, FilterChannel channel,
            FilterBinder.FilterBinderBinder binder, ConfigValidatorUnit configValidator)
            throws MissingResourceException {
        FilterPanel ipFilterSourcePanel = createIPFilterPanel(channel.getIpFilterSource(), channel);
        ipFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.ipSrc"));
        ipFilterSourcePanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.ipSrc"));
        FilterPanel ipFilterDestPanel = createIPFilterPanel(channel.getIpFilterDest(), channel);
        ipFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.ipDest"));
        ipFilterDestPanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.ipDest"));

        panel.addFilterPanel(ipFilterSourcePanel, createTabTitle(ipFilterSourcePanel,
                channel.getIpFilterSource()), configValidator);
        panel.addFilterPanel(ipFilterDestPanel, createTabTitle(ipFilterDestPanel,
                channel.getIpFilterDest()), configValidator);
        // Each panel is bound to the same EthernetFilter that its input-field validator reads the
        // list size from.
        binder.addFilterBinding(channel.getFPGAEVariant(), ipFilterSourcePanel, channel.getIpFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), ipFilterDestPanel, channel.getIpFilterDest());
    }

    /**
     * MAC tabs follow the same sequence as the IP tabs, but their panels are created with MAC
     * address documents for input.
     */
    public static void buildMacFilter(FilterPanelContainer panel, FilterChannel channel,
            FilterBinder.FilterBinderBinder binder, ConfigValidatorUnit configValidator)
            throws MissingResourceException {
        FilterPanel macFilterSourcePanel = createMacSourceFilterPanel(channel.getMacFilterSource(), channel);
        macFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.macSrc"));
        macFilterSourcePanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.macSrc"));
        FilterPanel macFilterDestPanel = createMacDestinationFilterPanel(channel.getMacFilterDest(), channel);
        macFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.macDest"));
        macFilterDestPanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.macDest"));
        panel.addFilterPanel(macFilterSourcePanel, createTabTitle(macFilterSourcePanel,
                channel.getMacFilterSource()), configValidator);
        panel.addFilterPanel(macFilterDestPanel, createTabTitle(macFilterDestPanel,
                channel.getMacFilterDest()), configValidator);
        binder.addFilterBinding(channel.getFPGAEVariant(), macFilterSourcePanel, channel.getMacFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), macFilterDestPanel, channel.getMacFilterDest());
    }

    /**
     * Port tabs follow the same sequence as the IP tabs, with port list validators on both the
     * field and the table.
     */
    public static void buildPortFilter(FilterPanelContainer panel, FilterChannel channel,
            FilterBinder.FilterBinderBinder binder, ConfigValidatorUnit configValidator)
            throws MissingResourceException {
        FilterPanel portFilterSourcePanel = createPortFilterPanel(channel.getPortFilterSource(), channel);
        portFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.portSrc"));
        portFilterSourcePanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.portSrc"));
        FilterPanel portFilterDestPanel = createPortFilterPanel(channel.getPortFilterDest(), channel);
        portFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.filterName.portDest"));
        portFilterDestPanel.setTableHeadName(NbBundle.getMessage(FilterPanelFactory.class,
                "FilterPanelFactory.tableHeadName.portDest"));
        panel.addFilterPanel(portFilterSourcePanel, createTabTitle(portFilterSourcePanel,
                channel.getPortFilterSource()), configValidator);
        panel.addFilterPanel(portFilterDestPanel, createTabTitle(portFilterDestPanel,
                channel.getPortFilterDest()), configValidator);
        binder.addFilterBinding(channel.getFPGAEVariant(), portFilterSourcePanel, channel.getPortFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), portFilterDestPanel, channel.getPortFilterDest());
    }

    /**
     * The input field gets a FilterNextValidator bound to ipFilter, which checks a new entry at
     * the index it would take, while the table validator checks every existing row of column 0.
     */
    private static FilterPanel createIPFilterPanel(EthernetFilter ipFilter, FilterChannel channel) {
        FilterPanel result = new FilterPanel();
        result.setMaxTableEntries(channel.getFPGAEVariant().getNumFilters());
        result.initTextFieldValidators(FilterNextValidator.createIPValidator(ipFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createIPTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    private static FilterPanel createMacSourceFilterPanel(EthernetFilter macFilter, FilterChannel channel) {
        // Two MacAddressDocument instances are passed to the FilterPanel constructor in place of
        // the defaults that the no-argument constructor uses.
        FilterPanel result = new FilterPanel(new MacAddressDocument(), new MacAddressDocument());
        result.setMaxTableEntries(channel.getFPGAEVariant().getNumFilters());
        result.initTextFieldValidators(FilterNextValidator.createMacSourceValidator(macFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createMacSourceTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    private static FilterPanel createMacDestinationFilterPanel(EthernetFilter macFilter, FilterChannel channel) {
        FilterPanel result = new FilterPanel(new MacAddressDocument(), new MacAddressDocument());
        result.setMaxTableEntries(channel.getFPGAEVariant().getNumFilters());
        result.initTextFieldValidators(FilterNextValidator.createMacDestinationValidator(macFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createMacDestinationTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    private static FilterPanel createPortFilterPanel(EthernetFilter portFilter, FilterChannel channel) {
        FilterPanel result = new FilterPanel();
        result.setMaxTableEntries(channel.getFPGAEVariant().getNumFilters());
        result.initTextFieldValidators(FilterNextValidator.createPortValidator(portFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createPortTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    /**
     * Returns a tab label that mirrors the filter's active state, both at creation and on later
     * changes.
     */
    private static JLabel createTabTitle(FilterPanel filterPanel, EthernetFilter filter) {
        final JLabel title = new JLabel(filterPanel.getName());
        // The initial enabled state is read here because the listener below only reacts to changes
        // made after it is registered.
        title.setEnabled(filter.isActive());
        // The listener keeps a reference to the final label, so later "active" changes on the
        // filter still reach this tab title.
        filter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only the "active" property affects the label; every other property change is
                // ignored.
                if ("active".equals(pce.getPropertyName())) {
                    title.setEnabled((Boolean) pce.getNewValue());
                }
            }
        });
        return title;
    }

    /**
     * Restores the saved hex/decimal choice into the VLAN extension panel.
     */
    private static class LoadHexSettingListener implements AncestorListener {

        private final VlanHexDecRadioButtonPanel extPanel;

        public LoadHexSettingListener(VlanHexDecRadioButtonPanel extPanel) {
            this.extPanel = extPanel;
        }

        @Override
        public void ancestorAdded(AncestorEvent ae) {
            // Defaults to false, so the first time the panel is shown decimal is selected.
            boolean hexActive = NbPreferences.forModule(FilterPanelFactory.class)
                    .getBoolean(PREF_VLAN_FILTER_HEX_ACTIVE, false);
            // Both buttons are set explicitly, so the choice is applied without relying on a
            // button group to clear the other one. When this changes the hex button's state, the
            // writing listener fires and stores the same value back.
            extPanel.getHexRadioButton().setSelected(hexActive);
            extPanel.getDecRadioButton().setSelected(!hexActive);
        }

        /**
         * Moves and removals need no action; the setting is loaded only when an ancestor is added.
         */
        @Override
        public void ancestorMoved(AncestorEvent ae) {
        }

        @Override
        public void ancestorRemoved(AncestorEvent ae) {
        }
    }
}
