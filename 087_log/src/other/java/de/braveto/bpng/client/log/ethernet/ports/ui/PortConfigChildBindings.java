/*
 * Wires one Ethernet socket's configuration, and its filters, to the Swing widgets of a port panel
 * using Beans Binding. Most add methods put an AutoBinding into the shared group, and bind()
 * activates all of them at once. The name field and the bus-list combo box each keep their own
 * group, and a checkbox switches between them so that only one writes the socket name at a time.
 * Filter tables are filled from the filter lists first, and then table listeners copy every edit
 * back into those lists. Some enabled states and labels are set by hand and kept current by list
 * or property listeners.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.EthernetFilter;
import de.braveto.bpng.client.log.ethernet.ports.model.EthernetSpeed;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.PortMode;
import de.braveto.bpng.client.log.ethernet.ports.model.SocketType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class PortConfigChildBindings {

    private static final Logger LOG = Logger.getLogger(PortConfigChildBindings.class.getName());
    /**
     * The socket that most bindings in this object read from and write to.
     */
    private final EthSocketConfig ethSocket;
    /**
     * Supplies the feature flag that decides whether filter-mode widgets are bound or hidden.
     */
    private final FPGAEConfig fpgaeConfig;
    /**
     * Shared group for most bindings; it is only activated by bind().
     */
    private final BindingGroup group;
    /**
     * Holds the combo-box binding for the name. It is bound only while the bus-list view is
     * active.
     */
    private final BindingGroup busSpecBinding;
    /**
     * Holds the text-field binding for the name, bound whenever busSpecBinding is not.
     */
    private final BindingGroup nameBinding;

    public PortConfigChildBindings(EthSocketConfig ethSocket, FPGAEConfig fpgaeConfig) {
        this.ethSocket = ethSocket;
        this.fpgaeConfig = fpgaeConfig;
        this.group = new BindingGroup();
        this.busSpecBinding = new BindingGroup();
        this.nameBinding = new BindingGroup();
    }

    /**
     * Two-way: ticking the box sets the socket's active flag, and model changes update the box.
     */
    void addActiveBinding(JCheckBox activeCheckBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("active"),
                activeCheckBox, BeanProperty.create("selected")));

    }

    /**
     * Read-only, so the label follows the socket's channel string but is never edited back.
     */
    void addChannelNoBinding(JLabel channelNoDesc) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ethSocket, BeanProperty.create("ethernetChannelStr"),
                channelNoDesc, BeanProperty.create("text")));
    }

    /**
     * Binds the filterMode of the socket passed in, which may differ from the field, to the
     * panel's filterMode property in both directions.
     */
    void addFilterModeBinding(final PortConfigChildPanel panel, final EthSocketConfig ethSocket) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethSocket, BeanProperty.create("filterMode"),
                panel, BeanProperty.create("filterMode")));
    }

    /**
     * The box is hidden when keepAwakeEnabled is false, but the binding is still added, so the
     * model value and the box stay linked either way.
     */
    void addKeepAwakeBinding(final JCheckBox keepAwakeBox, boolean keepAwakeEnabled) {
        keepAwakeBox.setVisible(keepAwakeEnabled);
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("keepAwake"),
                keepAwakeBox, BeanProperty.create("selected")));
    }

    void addPortNameBinding(final PortConfigChildPanel panel) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ethSocket, BeanProperty.create("portLabel"),
                panel, BeanProperty.create("portName")));
    }

    /**
     * The item list is filled once from every SocketType value. The second binding then links the
     * selected item to the socket's socketType in both directions.
     */
    void addSocketTypeBinding(JComboBox socketTypeBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(SocketType.values()), socketTypeBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("socketType"),
                socketTypeBox, BeanProperty.create("selectedItem")));
    }

    void addBroadRReachTypeBinding(JComboBox broadRReachBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(BroadRReachMode.values()), broadRReachBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("broadRReachMode"),
                broadRReachBox, BeanProperty.create("selectedItem")));
        // Enables the BroadR-Reach combo box only while the socket type is BROADR_REACH, using the
        // converter below. For example, RJ45 gives false, so the box is greyed out.
        Binding enableBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ethSocket, BeanProperty.create("socketType"),
                broadRReachBox, BeanProperty.create("enabled"));
        enableBinding.setConverter(new BroadRReachModeSelectedConverter());
        group.addBinding(enableBinding);
    }

    void addMaxLengthBinding(JTextField maxLengthField) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("filterMaxLength"),
                maxLengthField, BeanProperty.create("text")));
    }

    /**
     * Convenience overload for IP and MAC filters. With no dec/hex panel, values go into and out
     * of the table unchanged.
     */
    void addFilterBinding(FilterPanel filterPanel, EthernetFilter<String> filter) {
        addFilterBinding(filterPanel, filter, null);
    }

    void addFilterBinding(FilterPanel filterPanel, EthernetFilter<String> filter, VlanHexDecRadioButtonPanel decHexPanel) {
        DefaultTableModel model = (DefaultTableModel) filterPanel.getFilterTable().getModel();
        TableModelListener listener;
        // A null dec/hex panel means an IP/MAC filter, whose rows are copied as text. Otherwise
        // the filter is a VLAN filter, whose rows are parsed as numbers.
        if (null == decHexPanel) {
            listener = new IpMacModelListener(filter, model);
        } else {
            listener = new VlanModelListener(filter, decHexPanel, model);
        }

        // The filter list holds decimal strings. With hex selected each one is shown in uppercase
        // hex, so "255" becomes the row "FF". Entries that are not decimal integers throw
        // NumberFormatException here.
        for (String filterElement : filter.getFilterList()) {
            String row = filterElement;
            if (null != decHexPanel && decHexPanel.getHexRadioButton().isSelected()) {
                row = Integer.toHexString(Integer.parseInt(filterElement)).toUpperCase();
            }
            model.addRow(new String[]{row});
        }

        // Added only after the initial rows are in. Otherwise each addRow above would fire the
        // listener and rebuild the filter list while it is still being iterated.
        model.addTableModelListener(listener);
        addFilterActiveBinding(filterPanel.getFilterActiveBox(), filter);
        // Filter-mode widgets are bound only when the individual filter mode feature is on;
        // otherwise they are hidden and left unbound.
        if (fpgaeConfig.isIndividualFilterModeFeatureActive()) {
            addFilterModeBinding(filterPanel, filter);
        } else {
            filterPanel.setFilterModeVisible(false);
        }
    }

    /**
     * The combo's items follow the socket's observable list of available speeds, and the selected
     * item is bound two-way to speed.
     */
    void addSpeedBinding(final JComboBox speedBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                ethSocket.getAvailableSpeeds(), speedBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("speed"),
                speedBox, BeanProperty.create("selectedItem")));
        // With one speed or none there is nothing to choose, so the box is disabled. The listener
        // below re-checks this after every kind of list change.
        speedBox.setEnabled(ethSocket.getAvailableSpeeds().size() > 1);
        ethSocket.getAvailableSpeeds().addObservableListListener(new ObservableListListener() {
            @Override
            public void listElementPropertyChanged(ObservableList observableList, int i) {
                speedBox.setEnabled(observableList.size() > 1);
            }

            @Override
            public void listElementReplaced(ObservableList observableList, int i, Object o) {
                speedBox.setEnabled(observableList.size() > 1);
            }

            @Override
            public void listElementsAdded(ObservableList observableList, int i, int i0) {
                speedBox.setEnabled(observableList.size() > 1);
            }

            @Override
            public void listElementsRemoved(ObservableList observableList, int i, List list) {
                speedBox.setEnabled(observableList.size() > 1);
            }
        });
    }

    /**
     * Sets up both ways of naming the socket: free text in the name field, or a pick from the bus
     * specification's Ethernet-spy entries. The bus-list checkbox switches between them. The combo
     * model is filled before the stored container ID is looked up, and both item listeners are
     * added only after the initial selection, so that setup does not trigger them.
     */
    void addNameBinding(final PortConfigChildPanel panel, final EthSocketConfig ethSocket, BusSpec busSpec) {

        nameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethSocket,
                BeanProperty.create("name"), panel.getNameField(), BeanProperty.create("text")));

        final List<BusSpecDefinition> buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET_SPY);
        ((BuslistComboBoxModel) panel.getNameBusListComboBox().getModel()).addElements(buslistConfigEntries);
        // For a socket already marked as a bus-spec channel, the combo is preselected by container
        // ID. The socket name is then overwritten with that entry's English name when the default
        // locale language is "en", and with its German name otherwise. If the ID is not in the
        // list, the index is -1 and the name is left as it is.
        if (ethSocket.isBusSpecChannel()) {
            panel.getBusListCheckBox().setSelected(true);
            int index = ((BuslistComboBoxModel) panel.getNameBusListComboBox().getModel()).getIndexOf(ethSocket.getContainerID());
            if (index != -1) {
                panel.getNameBusListComboBox().setSelectedIndex(index);
                BusSpecDefinition def = (BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem();
                if (Locale.getDefault().getLanguage().equals("en")) {
                    ethSocket.setName(def.getNameEN());
                } else {
                    ethSocket.setName(def.getNameDE());

                }
            }
        }
        AutoBinding<EthSocketConfig, String, JComboBox, BusSpecDefinition> busSpecBind = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethSocket,
                BeanProperty.create("name"), panel.getNameBusListComboBox(), BeanProperty.create("selectedItem"));

        // Forward conversion finds the entry whose German or English name equals the socket name
        // and returns null when none does. Reverse conversion picks the name by the default locale
        // language, so "en" stores getNameEN().
        busSpecBind.setConverter(new Converter<String, BusSpecDefinition>() {
            @Override
            public BusSpecDefinition convertForward(String toConvert) {
                for (BusSpecDefinition def : buslistConfigEntries) {
                    if (toConvert.equals(def.getNameDE()) || toConvert.equals(def.getNameEN())) {
                        return def;
                    }
                }
                return null;
            }

            @Override
            public String convertReverse(BusSpecDefinition t) {
                if (Locale.getDefault().getLanguage().equals("en")) {
                    return t.getNameEN();
                } else {
                    return t.getNameDE();
                }
            }

        });
        busSpecBinding.addBinding(busSpecBind);

        // Update container ID from the selected bus list entry
        panel.getNameBusListComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // Only SELECTED events count, so the DESELECTED event fired for the old item
                // during a change does not overwrite the container ID.
                if (ItemEvent.SELECTED == ie.getStateChange()) {
                    if (ie.getItem() == null) {
                        // With no entry selected, the container ID falls back to the fixed value
                        // 4294967295L, the same value used when the bus list is switched off.
                        ethSocket.setContainerID(4294967295L);
                    } else if (ie.getItem() instanceof BusSpecDefinition) {
                        ethSocket.setContainerID(((BusSpecDefinition) ie.getItem()).getContainerID());
                    }
                }
            }
        });

        panel.getBusListCheckBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {

                // Exactly one name group is bound at a time. Unbinding first stops both widgets
                // from writing the name. When switching to the bus list, the container ID is taken
                // from the current selection, if there is one.
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    panel.setBusSpecChannelView(true);
                    nameBinding.unbind();
                    busSpecBinding.bind();
                    BusSpecDefinition def = (BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem();
                    if (def != null) {
                        ethSocket.setContainerID(((BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem()).getContainerID());
                    }
                } else {
                    panel.setBusSpecChannelView(false);
                    busSpecBinding.unbind();
                    nameBinding.bind();
                    // Leaving the bus list resets the container ID to the same fixed value used
                    // for an empty selection.
                    ethSocket.setContainerID(4294967295L);
                }

            }
        });

        // The bus-list view is used only when the bus specification is available and the socket is
        // a bus-spec channel. Otherwise the free-text field is bound.
        if (busSpec.isAvailable() && ethSocket.isBusSpecChannel()) {
            panel.setBusSpecChannelView(true);
            busSpecBinding.bind();
        } else {
            panel.setBusSpecChannelView(false);
            nameBinding.bind();
        }

    }

    /**
     * Shows the text right away, then refreshes it whenever one of the three properties that
     * getSpeedText reads changes. Changes to other properties leave the label alone.
     */
    void bindSpeedDesc(final JLabel speedDescLabel) {
        speedDescLabel.setText(getSpeedText());
        ethSocket.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("socketType".equals(pce.getPropertyName())
                        || "speed".equals(pce.getPropertyName())
                        || "switchMode".equals(pce.getPropertyName())) {
                    speedDescLabel.setText(getSpeedText());
                }
            }
        });
    }

    /**
     * The cases are checked in order. Switch mode with an RJ45 socket at 100 Mbit gives the
     * auto-100M text. Any other 100 Mbit setup gives the no-auto text. Then come the 1 Gbit and
     * AUTO texts, and any other speed gives an empty label.
     */
    private String getSpeedText() {
        if (ethSocket.isSwitchMode()
                && SocketType.RJ45.equals(ethSocket.getSocketType())
                && EthernetSpeed._100_M.equals(ethSocket.getSpeed())) {
            return NbBundle.getMessage(PortConfigChildBindings.class, "PortConfigChildBindings.speed.auto100m");
        } else if (EthernetSpeed._100_M.equals(ethSocket.getSpeed())) {
            return NbBundle.getMessage(PortConfigChildBindings.class, "PortConfigChildBindings.speed.noauto100m");
        } else if (EthernetSpeed._1_G.equals(ethSocket.getSpeed())) {
            return NbBundle.getMessage(PortConfigChildBindings.class, "PortConfigChildBindings.speed.auto1g", this);
        } else if (EthernetSpeed.AUTO.equals(ethSocket.getSpeed())) {
            return NbBundle.getMessage(PortConfigChildBindings.class, "PortConfigChildBindings.speed.auto");
        }
        return "";
    }

    /**
     * Binds the MII logging flag two-way. The box is enabled only when the port mode is non-null
     * and does not force MII logging on.
     */
    void addSpyBinding(final JCheckBox spyLoggingCheckBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                ethSocket, BeanProperty.create("miiLogging"),
                spyLoggingCheckBox, BeanProperty.create("selected")));

        Binding enableBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                ethSocket, BeanProperty.create("portMode"),
                spyLoggingCheckBox, BeanProperty.create("enabled"));
        enableBinding.setConverter(new Converter<PortMode, Boolean>() {
            @Override
            public Boolean convertForward(PortMode portMode) {
                return portMode != null && !portMode.isMiiAlwaysEnabled();
            }

            @Override
            public PortMode convertReverse(Boolean t) {
                // Never called, because the enable binding is READ-only and never writes back to
                // the model.
                throw new UnsupportedOperationException("Convert reverse not supported");
            }
        });
        group.addBinding(enableBinding);
    }

    private void addFilterActiveBinding(JCheckBox filterActiveBox, EthernetFilter filter) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                filter, BeanProperty.create("active"),
                filterActiveBox, BeanProperty.create("selected")));
    }

    /**
     * Binds every binding added to the shared group so far. The two name groups are bound
     * separately in addNameBinding and by the checkbox listener.
     */
    void bind() {
        group.bind();
    }

    private void addFilterModeBinding(final FilterPanel filterPanel, final EthernetFilter<String> filter) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter, BeanProperty.create("filterMode"),
                filterPanel, BeanProperty.create("filterMode")));
    }

    /**
     * One-way converter from socket type to the combo's enabled flag: true only for BROADR_REACH,
     * false for null or any other type.
     */
    private static class BroadRReachModeSelectedConverter extends Converter<SocketType, Boolean> {

        public BroadRReachModeSelectedConverter() {
        }

        @Override
        public Boolean convertForward(SocketType s) {
            return SocketType.BROADR_REACH.equals(s);
        }

        @Override
        public SocketType convertReverse(Boolean t) {
            throw new UnsupportedOperationException("No reverse conversion possible");
        }
    }

    /**
     * On any table change, rebuilds the filter list from every row's text in row order, so edits,
     * inserts and deletions all end up in the model.
     */
    private static class IpMacModelListener implements TableModelListener {

        private final EthernetFilter<String> filter;
        private final DefaultTableModel model;

        public IpMacModelListener(EthernetFilter<String> filter, DefaultTableModel model) {
            this.filter = filter;
            this.model = model;
        }

        @Override
        public void tableChanged(TableModelEvent tme) {
            filter.getFilterList().clear();
            for (int i = 0; i < model.getRowCount(); i++) {
                String valueAt = model.getValueAt(i, 0).toString();
                filter.getFilterList().add(valueAt);
            }
        }
    }

    /**
     * Rebuilds the VLAN filter list from the table on every change, always storing decimal
     * strings.
     */
    private static class VlanModelListener implements TableModelListener {

        private final EthernetFilter<String> filter;
        private final VlanHexDecRadioButtonPanel decHexPanel;
        private final DefaultTableModel model;

        public VlanModelListener(EthernetFilter<String> filter, VlanHexDecRadioButtonPanel decHexPanel, DefaultTableModel model) {
            this.filter = filter;
            this.decHexPanel = decHexPanel;
            this.model = model;
        }

        @Override
        public void tableChanged(TableModelEvent tme) {
            filter.getFilterList().clear();
            // The radio button is read at edit time; the rows are loaded in the selected base and
            // rewritten when it is switched, so all rows are in that base.
            int base = (null != decHexPanel && decHexPanel.getHexRadioButton().isSelected()) ? 16 : 10;
            for (int i = 0; i < model.getRowCount(); i++) {
                String valueAt = model.getValueAt(i, 0).toString();
                try {
                    // parse string to int and convert int back to decimal string value
                    filter.getFilterList().add(Integer.toString(Integer.parseInt(valueAt, base)));
                } catch (NumberFormatException ex) {
                    // when the text could not be converted, just drop it
                    LOG.log(Level.INFO, "Drop invalid filter value " + valueAt, ex);
                }
            }
        }
    }
}
