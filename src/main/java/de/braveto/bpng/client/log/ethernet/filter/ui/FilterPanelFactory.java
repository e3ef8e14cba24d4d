/*
 * Builds the Swing editors for the VLAN, IP, MAC and port filters of one FilterChannel. Each build
 * method creates FilterPanel instances with a text-field validator and a table validator, names
 * them from the resource bundle, adds each one to the container under a tab label, and registers a
 * binding through the binder. Tab labels are greyed out whenever the bound EthernetFilter is
 * inactive. The VLAN editor also gets a decimal/hex radio panel. Its choice is stored in the
 * module's NbPreferences and restored each time the panel is shown. Wildcard row counts come from
 * the channel's FPGAEVariant.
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
     * Preference key for whether hex VLAN entry was last chosen. The hex button listener below
     * writes it and LoadHexSettingListener reads it, both through the NbPreferences node of this
     * class's module.
     */
    private static final String PREF_VLAN_FILTER_HEX_ACTIVE = "VLAN.EthPorts.isHexActive";

    /**
     * Wires a single VLAN panel whose validator, extension panel and binding all share the objects
     * created here.
     */
    public static void buildVlanFilter(FilterPanelContainer panel, FilterChannel channel, FilterBinder.FilterBinderBinder binder,
                                ConfigValidatorUnit configValidator) throws MissingResourceException {
        VlanHexDecRadioButtonPanel extPanel = new VlanHexDecRadioButtonPanel();
        // Re-reads the stored mode every time the panel enters a showing hierarchy, so a choice
        // saved from another instance is picked up.
        extPanel.addAncestorListener(new LoadHexSettingListener(extPanel));
        // Runs on both selection and deselection. Choosing decimal deselects hex and stores false;
        // choosing hex stores true. The restore in LoadHexSettingListener also triggers it and
        // writes back the same value.
        extPanel.getHexRadioButton().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                boolean hexSelected = ie.getStateChange() == ItemEvent.SELECTED;
                NbPreferences.forModule(FilterPanelFactory.class)
                        .putBoolean(PREF_VLAN_FILTER_HEX_ACTIVE, hexSelected);
            }
        });

        // This one validator instance serves the text field, every table cell and the radio panel.
        // A setHexActive call from the radio panel therefore changes how all of them are checked.
        // IDs are bounded by 1 and 4094.
        VlanIdValidator vlanValidator = new VlanIdValidator(new TMRange<>(1, 4094));

        FilterPanel vlanFilterPanel = new FilterPanel();
        vlanFilterPanel.setMaxTableEntries(4);
        vlanFilterPanel.initTextFieldValidators(vlanValidator);
        vlanFilterPanel.initTableValidators(TableValidator.createValidatorForAllCells(vlanValidator));
        vlanFilterPanel.setExtension(extPanel);
        // Must happen before either radio button can change its selection, because the panel's
        // item handlers dereference the filter panel and validator passed here.
        extPanel.setVlanFilterPanel(vlanFilterPanel, vlanValidator);
        vlanFilterPanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.vlan"));
        vlanFilterPanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.vlan"));
        // createTabTitle takes its text from getName(), so setName above must run before this
        // call.
        panel.addFilterPanel(vlanFilterPanel, createTabTitle(vlanFilterPanel, channel.getVlanFilter()), configValidator);
        // Only the VLAN binding passes the extension panel to the binder.
        binder.addFilterBinding(channel.getFPGAEVariant(), vlanFilterPanel, channel.getVlanFilter(), extPanel);
    }

    /**
     * Source and destination panels are built the same way. Source is added first, so its tab
     * comes before the destination tab.
     */
    public static void buildIpFilter(FilterPanelContainer panel, FilterChannel channel, FilterBinder.FilterBinderBinder binder,
                              ConfigValidatorUnit configValidator) throws MissingResourceException {
        FilterPanel ipFilterSourcePanel = createIPFilterPanel(channel.getIpFilterSource(), channel);
        ipFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.ipSrc"));
        ipFilterSourcePanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.ipSrc"));

        FilterPanel ipFilterDestPanel = createIPFilterPanel(channel.getIpFilterDest(), channel);
        ipFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.ipDest"));
        ipFilterDestPanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.ipDest"));

        panel.addFilterPanel(ipFilterSourcePanel, createTabTitle(ipFilterSourcePanel, channel.getIpFilterSource()), configValidator);
        panel.addFilterPanel(ipFilterDestPanel, createTabTitle(ipFilterDestPanel, channel.getIpFilterDest()), configValidator);
        binder.addFilterBinding(channel.getFPGAEVariant(), ipFilterSourcePanel, channel.getIpFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), ipFilterDestPanel, channel.getIpFilterDest());
    }

    /**
     * Same shape as buildIpFilter, with MAC panels.
     */
    public static void buildMacFilter(FilterPanelContainer panel, FilterChannel channel, FilterBinder.FilterBinderBinder binder,
                               ConfigValidatorUnit configValidator) throws MissingResourceException {
        FilterPanel macFilterSourcePanel = createMacFilterPanel(channel.getMacFilterSource(), channel);
        macFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.macSrc"));
        macFilterSourcePanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.macSrc"));

        FilterPanel macFilterDestPanel = createMacFilterPanel(channel.getMacFilterDest(), channel);
        macFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.macDest"));
        macFilterDestPanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.macDest"));

        panel.addFilterPanel(macFilterSourcePanel, createTabTitle(macFilterSourcePanel, channel.getMacFilterSource()), configValidator);
        panel.addFilterPanel(macFilterDestPanel, createTabTitle(macFilterDestPanel, channel.getMacFilterDest()), configValidator);
        binder.addFilterBinding(channel.getFPGAEVariant(), macFilterSourcePanel, channel.getMacFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), macFilterDestPanel, channel.getMacFilterDest());
    }

    /**
     * Same shape as buildIpFilter, with port panels.
     */
    public static void buildPortFilter(FilterPanelContainer panel, FilterChannel channel, FilterBinder.FilterBinderBinder binder,
                                ConfigValidatorUnit configValidator) throws MissingResourceException {
        FilterPanel portFilterSourcePanel = createPortFilterPanel(channel.getPortFilterSource(), channel);
        portFilterSourcePanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.portSrc"));
        portFilterSourcePanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.portSrc"));

        FilterPanel portFilterDestPanel = createPortFilterPanel(channel.getPortFilterDest(), channel);
        portFilterDestPanel.setName(NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.filterName.portDest"));
        portFilterDestPanel.setTableHeadName(
                NbBundle.getMessage(FilterPanelFactory.class, "FilterPanelFactory.tableHeadName.portDest"));

        panel.addFilterPanel(portFilterSourcePanel, createTabTitle(portFilterSourcePanel, channel.getPortFilterSource()),
                configValidator);
        panel.addFilterPanel(portFilterDestPanel, createTabTitle(portFilterDestPanel, channel.getPortFilterDest()),
                configValidator);
        binder.addFilterBinding(channel.getFPGAEVariant(), portFilterSourcePanel, channel.getPortFilterSource());
        binder.addFilterBinding(channel.getFPGAEVariant(), portFilterDestPanel, channel.getPortFilterDest());
    }

    /**
     * The text-field validator gets both the filter and the FPGAE variant. The table validator
     * checks column 0 and allows wildcards in as many leading rows as the variant's
     * getNumWildcardFilters returns.
     */
    private static FilterPanel createIPFilterPanel(EthernetFilter ipFilter, FilterChannel channel) {
        FilterPanel result = new FilterPanel();
        result.setMaxTableEntries(4);
        result.initTextFieldValidators(FilterNextValidator.createIPValidator(ipFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createIPTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    private static FilterPanel createMacFilterPanel(EthernetFilter macFilter, FilterChannel channel) {
        // Only MAC panels are built with MacAddressDocument instances, one for each constructor
        // argument.
        FilterPanel result = new FilterPanel(new MacAddressDocument(), new MacAddressDocument());
        result.setMaxTableEntries(4);
        result.initTextFieldValidators(FilterNextValidator.createMacValidator(macFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createMacTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    private static FilterPanel createPortFilterPanel(EthernetFilter portFilter, FilterChannel channel) {
        FilterPanel result = new FilterPanel();
        result.setMaxTableEntries(4);
        result.initTextFieldValidators(FilterNextValidator.createPortValidator(portFilter, channel.getFPGAEVariant()));
        result.initTableValidators(FilterTableValidator.createPortTableValidator(0, channel.getFPGAEVariant()));
        return result;
    }

    /**
     * The label starts with the filter's current active state and then follows it through "active"
     * property events; every other property name is ignored. The event's new value is unboxed as a
     * Boolean.
     */
    private static JLabel createTabTitle(final FilterPanel filterPanel, EthernetFilter filter) {
        final JLabel title = new JLabel(filterPanel.getName());
        title.setEnabled(filter.isActive());
        filter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("active".equals(pce.getPropertyName())) {
                    title.setEnabled((Boolean) pce.getNewValue());
                }
            }
        });
        return title;
    }

    /**
     * Applies the stored hex/dec choice to the radio panel each time the panel becomes part of a
     * shown hierarchy.
     */
    private static class LoadHexSettingListener implements AncestorListener {
        private final VlanHexDecRadioButtonPanel extPanel;

        public LoadHexSettingListener(VlanHexDecRadioButtonPanel extPanel) {
            this.extPanel = extPanel;
        }

        @Override
        public void ancestorAdded(AncestorEvent ae) {
            // With no stored value the default is false, which selects decimal.
            boolean hexActive = NbPreferences.forModule(FilterPanelFactory.class).getBoolean(PREF_VLAN_FILTER_HEX_ACTIVE,
                    false);
            // Selecting hex here fires the panel's own handler, which switches the validator and
            // filter panel. It also fires the factory's listener, which stores the flag again.
            extPanel.getHexRadioButton().setSelected(hexActive);
            extPanel.getDecRadioButton().setSelected(!hexActive);
        }

        /**
         * Moves need no action.
         */
        @Override
        public void ancestorMoved(AncestorEvent ae) {
        }

        /**
         * Nothing is saved on removal, because the preference is already written on every
         * selection change.
         */
        @Override
        public void ancestorRemoved(AncestorEvent ae) {
        }

    }

}
