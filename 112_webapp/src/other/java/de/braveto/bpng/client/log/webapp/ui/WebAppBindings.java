/*
 * Wires the web app panel's "import from database" popup menu and its device-name label.
 * initLoadFromDataBaseButtonClickedEvent first gives each import menu item its action. It does
 * this only when that import is available, judged by config version, GPS license and the bus
 * databases present in dbConfig. It also registers a listener on the matching signal list that
 * disables the item once the configuration reaches its signal maximum. It then adds a click
 * handler to the import button that builds a fresh popup from the same conditions and shows it
 * under the button. addDisplayLabelChangeListener keeps the device label in step with the current
 * logger, and bind activates the binding group.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.BindingGroup;
import org.openide.util.NbBundle;

class WebAppBindings {

    /**
     * Group of bindings that are activated together when bind() is called.
     */
    private final BindingGroup bindingGroup = new BindingGroup();
    /**
     * Used only by addDisplayLabelChangeListener; initLoadFromDataBaseButtonClickedEvent takes its
     * own uiService parameter, which shadows this field inside that method.
     */
    private final ConfigurationUIService uiService;

    public WebAppBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * The CAN item is always wired, even when dbConfig is null. Every other item gets its action
     * and list listener only under the same condition that later decides whether the click handler
     * adds it to the popup, so an item is never shown without an action.
     */
    public void initLoadFromDataBaseButtonClickedEvent(WebAppPanel panel, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, ChannelProvider channelProvider, ConfigurationUIService uiService) {
        addLoadFromCanDataBaseItemEvent(panel.getCanMenuItem(), dbConfig, webappConfiguration, uiService);
        // Analog and digital imports only exist from config version 8.6.0 on; the click handler
        // shows each one only while the package has channels of that kind.
        final boolean addAnalogAndDigital = webappConfiguration.getConfig().
                getReadingPackage(webappConfiguration.getPackageId()).getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0);
        if (addAnalogAndDigital) {
            addLoadFromAnalogInDataBaseItemEvent(panel.getAnalogMenuItem(), channelProvider, webappConfiguration);
            addLoadFromDigitalInDataBaseItemEvent(panel.getDigitalMenuItem(), channelProvider, webappConfiguration);
        }

        // A null dbConfig skips the LIN, FlexRay and Ethernet imports entirely, both here and in
        // the popup.
        if (dbConfig != null && dbConfig.containsBusDB(BusID.LIN)) {
            addLoadFromLinDataBaseItemEvent(panel.getLinMenuItem(), dbConfig, webappConfiguration, uiService);
        }
        if (dbConfig != null && dbConfig.containsBusDB(BusID.FLEX_RAY)) {
            addLoadFromFlexRayDataBaseItemEvent(panel.getFlexRayMenuItem(), dbConfig, webappConfiguration, uiService);
        }
        if (dbConfig != null && dbConfig.containsBusDB(BusID.MII)) {
            addLoadFromEthernetDataBaseItemEvent(panel.getEthernetMenuItem(), dbConfig, webappConfiguration, uiService);
        }

        // GPS and logger-signal imports need config version 8.9.0 or higher; GPS also needs the
        // GPS license active on the reading package. For example, a package at 8.6.0 gets analog
        // and digital items but neither GPS nor logger items.
        final boolean configVersionValidforGPSAndLoggerIntern = webappConfiguration.getConfig().
                getReadingPackage(webappConfiguration.getPackageId()).getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
        final boolean addGPS = configVersionValidforGPSAndLoggerIntern && webappConfiguration.getConfig().
                getReadingPackage(webappConfiguration.getPackageId()).
                isLicenseActive(LicenseProvider.BPNGLicenseType.LT_GPS);
        if (addGPS) {
            addLoadGPSSignalsEvent(panel.getGpsMenuItem(), webappConfiguration);
        }
        if (configVersionValidforGPSAndLoggerIntern) {
            addLoadFromLoggerSignalDataBaseItemEvent(panel.getLoggerSignalItem(), webappConfiguration, uiService);
        }

        // The version and license flags are computed once here and captured by the handler. A
        // license change after wiring therefore does not change which items appear.
        panel.getImportFromDBCButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A new popup is built on each click, so the set of items always reflects the
                // conditions checked below at that moment.
                JPopupMenu popup = new JPopupMenu();

                // Before each item is added, its enabled state is set again from its action's
                // enabled state.
                panel.getCanMenuItem().setEnabled(panel.getCanMenuItem().getAction().isEnabled());
                // The CAN item is added unconditionally, so the popup is never empty.
                popup.add(panel.getCanMenuItem());

                if (addAnalogAndDigital) {
                    // The channel lists are queried again on each click rather than cached, so
                    // they reflect the package's current channels.
                    if (!channelProvider.getAnalogChannels(webappConfiguration.getPackageId()).isEmpty()) {
                        panel.getAnalogMenuItem().setEnabled(panel.getAnalogMenuItem().getAction().isEnabled());
                        popup.add(panel.getAnalogMenuItem());
                    }
                    if (!channelProvider.getDigitalInChannels(webappConfiguration.getPackageId()).isEmpty()) {
                        panel.getDigitalMenuItem().setEnabled(panel.getDigitalMenuItem().getAction().isEnabled());
                        popup.add(panel.getDigitalMenuItem());
                    }
                }
                if (dbConfig != null && dbConfig.containsBusDB(BusID.LIN)) {
                    panel.getLinMenuItem().setEnabled(panel.getLinMenuItem().getAction().isEnabled());
                    popup.add(panel.getLinMenuItem());
                }
                if (dbConfig != null && dbConfig.containsBusDB(BusID.FLEX_RAY)) {
                    panel.getFlexRayMenuItem().setEnabled(panel.getFlexRayMenuItem().getAction().isEnabled());
                    popup.add(panel.getFlexRayMenuItem());
                }
                if (dbConfig != null && dbConfig.containsBusDB(BusID.MII)) {
                    panel.getEthernetMenuItem().setEnabled(panel.getEthernetMenuItem().getAction().isEnabled());
                    popup.add(panel.getEthernetMenuItem());
                }
                if (addGPS) {
                    panel.getGpsMenuItem().setEnabled(panel.getGpsMenuItem().getAction().isEnabled());
                    popup.add(panel.getGpsMenuItem());
                }
                if (configVersionValidforGPSAndLoggerIntern) {
                    panel.getLoggerSignalItem().setEnabled(panel.getLoggerSignalItem().getAction().isEnabled());
                    popup.add(panel.getLoggerSignalItem());
                }

                // Anchors the popup at the button's left edge, directly below it (y equals the
                // button height).
                popup.show(panel.getImportFromDBCButton(), 0, panel.getImportFromDBCButton().getHeight());
                // When the popup leaves the component hierarchy, i.e. it closes, the button is
                // deselected so it does not stay pressed. The listener belongs to this click's
                // popup only.
                popup.addAncestorListener(new AncestorListener() {

                    @Override
                    public void ancestorAdded(AncestorEvent event) {

                    }

                    @Override
                    public void ancestorRemoved(AncestorEvent event) {
                        panel.getImportFromDBCButton().setSelected(false);
                    }

                    @Override
                    public void ancestorMoved(AncestorEvent event) {

                    }
                });

            }

        });
    }

    /**
     * Each addLoad… method follows one pattern. It sets the item's action, which supplies the
     * item's text and click behaviour. It then registers a SignalListListener on the signal list
     * that this import fills, so adding or removing signals there updates the item.
     */
    private void addLoadFromCanDataBaseItemEvent(JMenuItem importFromCanItem, DBConfigFile dbConfig, WebAppConfiguration webappConfiguration, ConfigurationUIService uiService) {
        importFromCanItem.setAction(new AddCanSignalAction(webappConfiguration, dbConfig, uiService));
        webappConfiguration.getCANSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromCanItem, webappConfiguration));
    }

    private void addLoadFromLinDataBaseItemEvent(JMenuItem importFromLinItem, DBConfigFile dbConfig, WebAppConfiguration webappConfiguration, ConfigurationUIService uiService) {
        importFromLinItem.setAction(new AddLinSignalAction(webappConfiguration, dbConfig, uiService));
        webappConfiguration.getLINSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromLinItem, webappConfiguration));
    }

    private void addLoadFromFlexRayDataBaseItemEvent(JMenuItem importFromflexRayItem, DBConfigFile dbConfig, WebAppConfiguration webappConfiguration, ConfigurationUIService uiService) {
        importFromflexRayItem.setAction(new AddFlexRaySignalAction(webappConfiguration, dbConfig, uiService));
        webappConfiguration.getFlexRaySignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromflexRayItem, webappConfiguration));
    }

    private void addLoadFromAnalogInDataBaseItemEvent(JMenuItem importFromAnalogInItem, ChannelProvider provider, WebAppConfiguration webappConfiguration) {
        importFromAnalogInItem.setAction(new AddAnalogInputAction(webappConfiguration, provider));
        webappConfiguration.getAnalogInput().getSignalList().addObservableListListener(new SignalListListener<>(importFromAnalogInItem, webappConfiguration));
    }

    private void addLoadFromDigitalInDataBaseItemEvent(JMenuItem importFromDigitalInItem, ChannelProvider provider, WebAppConfiguration webappConfiguration) {
        importFromDigitalInItem.setAction(new AddDigitalInputAction(webappConfiguration, provider));
        webappConfiguration.getDigitalInput().getSignalList().addObservableListListener(new SignalListListener<>(importFromDigitalInItem, webappConfiguration));
    }

    private void addLoadFromEthernetDataBaseItemEvent(JMenuItem importFromEthernetItem, DBConfigFile dbConfig, WebAppConfiguration webappConfiguration, ConfigurationUIService uiService) {
        importFromEthernetItem.setAction(new AddEthernetSignalAction(webappConfiguration, dbConfig, uiService));
        webappConfiguration.getEthernetSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromEthernetItem, webappConfiguration));
    }

    private void addLoadGPSSignalsEvent(JMenuItem importGPSSignalsItem, WebAppConfiguration webappConfiguration) {
        importGPSSignalsItem.setAction(new AddGPSSignalsAction(webappConfiguration));
        webappConfiguration.getGPSSignals().getSignalList().addObservableListListener(new SignalListListener<>(importGPSSignalsItem, webappConfiguration));
    }

    private void addLoadFromLoggerSignalDataBaseItemEvent(JMenuItem loggerSignalItem, WebAppConfiguration webappConfiguration, ConfigurationUIService uiService) {
        loggerSignalItem.setAction(new AddLoggerSignalAction(webappConfiguration, uiService));
        webappConfiguration.getLoggerSignals().getSignalList().addObservableListListener(new SignalListListener<>(loggerSignalItem, webappConfiguration));
    }

    /**
     * Reacts only to element additions and removals; other list changes fall through to the
     * adapter's default handling.
     */
    private class SignalListListener<T> extends ObservableListAdapter<T> {

        private final JMenuItem menuItem;
        private final WebAppConfiguration webappConfiguration;

        public SignalListListener(JMenuItem menuItem, WebAppConfiguration webappConfiguration) {
            this.menuItem = menuItem;
            this.webappConfiguration = webappConfiguration;
        }

        @Override
        protected void elementAdded(T addedElement) {
            refreshButtonState();
        }

        @Override
        protected void elementRemoved(T removedElement) {
            refreshButtonState();
        }

        private void refreshButtonState() {
            // The check uses the whole configuration's maximum, not this list's size. For example,
            // once an addition reaches the maximum, the item is disabled; removing any signal from
            // this list enables it again.
            menuItem.setEnabled(!webappConfiguration.isMaximumSignalCountReached());
        }
    }

    /**
     * A packageId of -1 means no package: the label is cleared and no listener is registered.
     * Otherwise the label shows a name built from the bundle text and the package id.
     */
    public void addDisplayLabelChangeListener(int packageId, final JLabel deviceNameLabel) {
        if (packageId == -1) {
            deviceNameLabel.setText("");
        } else {
            deviceNameLabel.setText(ValidatingNode.generateNodeName(NbBundle.getMessage(WebAppBindings.class,
                    "WebAppNode.childNode.name"), packageId));

            // Recomputes the label text, using the same captured packageId, whenever the current
            // logger changes.
            uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

                @Override
                public void stateChanged(ChangeEvent e) {
                    deviceNameLabel.setText(ValidatingNode.generateNodeName(NbBundle.getMessage(WebAppBindings.class,
                            "WebAppNode.childNode.name"), packageId));
                }
            });

        }
    }

    /**
     * Activates every binding in the group at once.
     */
    public void bind() {
        bindingGroup.bind();
    }
}
