/*
 * Wires a web-app panel's import button to a popup of per-source import items: CAN, analog,
 * digital, LIN, FlexRay, Ethernet, GPS and logger signals. It also ties each item's enabled state
 * to the configuration's signal limit. Setup gives an action and a signal-list listener to each
 * item whose source is available, judged by bus database presence, config version and GPS license.
 * The button's click handler then builds a new popup from the same conditions and copies each
 * action's enabled state onto its item. A separate method names a device label after the package
 * id and renames it whenever the current logger changes.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;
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

/**
 * Keeps the UI service used for logger-change notifications and a binding group that bind()
 * activates; WebAppNodeFactory creates a new instance for each signal panel provider.
 */
class WebAppBindings {

  /**
   * Activated as a whole by bind().
   */
  private final BindingGroup bindingGroup = new BindingGroup();
  private final ConfigurationUIService uiService;

  public WebAppBindings(final ConfigurationUIService uiService) {
    this.uiService = uiService;
  }


  /**
   * The click handler tests the same conditions as the setup steps below, so each item it shows
   * has had its action set here; both lists of conditions must change together, because the
   * handler calls getAction() on every item it adds.
   */
  @SuppressWarnings("deprecation")
  public void initLoadFromDataBaseButtonClickedEvent(final WebAppPanel panel, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, final ChannelProvider channelProvider, final ConfigurationUIService uiService) {
    // A null dbConfig stands for no bus databases, so the CAN, LIN, FlexRay and Ethernet items are
    // skipped both here and in the popup.
    if (dbConfig != null && dbConfig.containsBusDB(BusID.CAN)) {
      addLoadFromCanDataBaseItemEvent(panel.getCanMenuItem(), dbConfig, webappConfiguration, uiService);
    }

 // The Analog and Digital features for the Logger have been released such that
    // they only work with a ConfigVersion of 8.6.0 and higher.
    boolean addAnalogAndDigital =
      webappConfiguration.getConfig()
                         .getReadingPackage(webappConfiguration.getPackageId())
                         .getConfigVersion()
                         .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0);
    if (addAnalogAndDigital) {
      // The actions are set even without analog or digital input channels; the click handler
      // shows each item only while the package has channels of its kind.
      addLoadFromAnalogInDataBaseItemEvent(panel.getAnalogMenuItem(), channelProvider, webappConfiguration);
      addLoadFromDigitalInDataBaseItemEvent(panel.getDigitalMenuItem(), channelProvider, webappConfiguration);
    }

    if (dbConfig != null && dbConfig.containsBusDB(BusID.LIN)) {
      addLoadFromLinDataBaseItemEvent(panel.getLinMenuItem(), dbConfig, webappConfiguration, uiService);
    }

    if (dbConfig != null && dbConfig.containsBusDB(BusID.FLEX_RAY)) {
      addLoadFromFlexRayDataBaseItemEvent(panel.getFlexRayMenuItem(), dbConfig, webappConfiguration, uiService);
    }

    // The MII bus database is what backs the Ethernet item.
    if (dbConfig != null && dbConfig.containsBusDB(BusID.MII)) {
      addLoadFromEthernetDataBaseItemEvent(panel.getEthernetMenuItem(), dbConfig, webappConfiguration, uiService);
    }

    // Version 8.9.0 gates the logger-signal item, and together with the GPS license it gates the
    // GPS item; for example, a package at 8.6.x gets analog and digital items but neither of these
    // two.
    boolean configVersionValidforGPSAndLoggerIntern = webappConfiguration.getConfig()
                                                                         .getReadingPackage(
                                                                           webappConfiguration
                                                                             .getPackageId())
                                                                         .getConfigVersion()
                                                                         .isEqualOrHigher(
                                                                           CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
    // GPS needs both the 8.9.0 check and an active LT_GPS license on the reading package; a
    // licensed package on an older version still gets no GPS item.
    boolean addGPS =
      configVersionValidforGPSAndLoggerIntern && webappConfiguration.getConfig()
                                                                    .getReadingPackage(
                                                                      webappConfiguration
                                                                        .getPackageId())
                                                                    .isLicenseActive(
                                                                      LicenseProvider.BPNGLicenseType.LT_GPS);
    if (addGPS) {
      addLoadGPSSignalsEvent(panel.getGpsMenuItem(), webappConfiguration);
    }

    if (configVersionValidforGPSAndLoggerIntern) {
      addLoadFromLoggerSignalDataBaseItemEvent(panel.getLoggerSignalItem(), webappConfiguration, uiService);
    }


    // The flags computed above are captured by this listener, so they keep their setup-time
    // values; only the analog and digital channel lists are queried again on each click.
    panel.getImportFromDBCButton()
         .addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(final ActionEvent e) {
             // A new popup per click means the items are added from scratch; a Swing component has
             // one parent, so adding an item here moves it out of any earlier popup.
             JPopupMenu popup = new JPopupMenu();

             if (dbConfig != null && dbConfig.containsBusDB(BusID.CAN)) {
               // The action's enabled state overrides any value the signal-list listener set
               // directly on the item while no popup was open.
               panel.getCanMenuItem().setEnabled(panel.getCanMenuItem().getAction().isEnabled());
               popup.add(panel.getCanMenuItem());
             }

             if (addAnalogAndDigital) {
               // The channel lists are queried again on each click, so channels that appeared
               // after setup show their item too.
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
             // Opens at x = 0 and y = button height, which places it directly below the button's
             // left edge.
             popup.show(panel.getImportFromDBCButton(), 0, panel.getImportFromDBCButton().getHeight());

             // Clears the button's selected state once the popup leaves the component hierarchy,
             // that is, when it closes; ancestorAdded and ancestorMoved need no handling.
             popup.addAncestorListener(new AncestorListener() {

               @Override
               public void ancestorAdded(final AncestorEvent event) {
               }

               @Override
               public void ancestorRemoved(final AncestorEvent event) {
                 panel.getImportFromDBCButton().setSelected(false);
               }

               @Override
               public void ancestorMoved(final AncestorEvent event) {
               }
             });
           }
         });

  }

  /**
   * Every add* helper follows the same two steps: set the item's action, then listen on the
   * matching signal list so additions and removals re-check the configuration's signal maximum.
   */
  private void addLoadFromCanDataBaseItemEvent(final JMenuItem importFromCanItem, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, final ConfigurationUIService uiService) {
    importFromCanItem.setAction(new AddCanSignalAction(webappConfiguration, dbConfig, uiService));
    webappConfiguration.getCANSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromCanItem, webappConfiguration));
  }

  /**
   * Same as the CAN helper, but for LIN: the action reads the same dbConfig, and the listener
   * watches the LIN signal list.
   */
  private void addLoadFromLinDataBaseItemEvent(final JMenuItem importFromLinItem, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, final ConfigurationUIService uiService) {
    importFromLinItem.setAction(new AddLinSignalAction(webappConfiguration, dbConfig, uiService));
    webappConfiguration.getLINSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromLinItem, webappConfiguration));
  }

  private void addLoadFromFlexRayDataBaseItemEvent(final JMenuItem importFromflexRayItem, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, final ConfigurationUIService uiService) {
    importFromflexRayItem.setAction(new AddFlexRaySignalAction(webappConfiguration, dbConfig, uiService));
    webappConfiguration.getFlexRaySignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromflexRayItem, webappConfiguration));
  }


  /**
   * Analog and digital actions take their channels from the channel provider instead of a bus
   * database.
   */
  private void addLoadFromAnalogInDataBaseItemEvent(final JMenuItem importFromAnalogInItem, final ChannelProvider provider, final WebAppConfiguration webappConfiguration) {
    importFromAnalogInItem.setAction(new AddAnalogInputAction(webappConfiguration, provider));
    webappConfiguration.getAnalogInput().getSignalList().addObservableListListener(new SignalListListener<>(importFromAnalogInItem, webappConfiguration));
  }

  private void addLoadFromDigitalInDataBaseItemEvent(final JMenuItem importFromDigitalInItem, final ChannelProvider provider, final WebAppConfiguration webappConfiguration) {
    importFromDigitalInItem.setAction(new AddDigitalInputAction(webappConfiguration,provider));
    webappConfiguration.getDigitalInput().getSignalList().addObservableListListener(new SignalListListener<>(importFromDigitalInItem, webappConfiguration));
  } 


  private void addLoadFromEthernetDataBaseItemEvent(final JMenuItem importFromEthernetItem, final DBConfigFile dbConfig, final WebAppConfiguration webappConfiguration, final ConfigurationUIService uiService) {
    importFromEthernetItem.setAction(new AddEthernetSignalAction(webappConfiguration, dbConfig, uiService));
    webappConfiguration.getEthernetSignals().getSignalList().addObservableListListener(new SignalListListener<>(importFromEthernetItem, webappConfiguration));
  }

  /**
   * The GPS action needs only the configuration, with no database or channel provider.
   */
  private void addLoadGPSSignalsEvent(final JMenuItem importGPSSignalsItem, final WebAppConfiguration webappConfiguration) {
    importGPSSignalsItem.setAction(new AddGPSSignalsAction(webappConfiguration));
    webappConfiguration.getGPSSignals().getSignalList().addObservableListListener(new SignalListListener<>(importGPSSignalsItem, webappConfiguration));
  }

  /**
   * The logger-signal action needs the UI service but no database or channel provider.
   */
  private void addLoadFromLoggerSignalDataBaseItemEvent(final JMenuItem loggerSignalItem, final WebAppConfiguration webappConfiguration, final ConfigurationUIService uiService) {
    loggerSignalItem.setAction(new AddLoggerSignalAction(webappConfiguration, uiService));
    webappConfiguration.getLoggerSignals().getSignalList().addObservableListListener(new SignalListListener<>(loggerSignalItem, webappConfiguration));
  }

  /**
   * Shows the device name in the given label and keeps it updated when the current logger changes.
   */
  public void addDisplayLabelChangeListener(final int packageId, JLabel deviceNameLabel) {
    // -1 means no package: the label is blanked and no logger-change listener is registered.
    if (packageId == -1) {
      deviceNameLabel.setText("");
    } else {
      deviceNameLabel.setText(
        ValidatingNode.generateNodeName(NbBundle.getMessage(WebAppBindings.class, "WebAppNode.childNode.name"),
          packageId));
      // TODO is this Change Listener ever removed?
      uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

        @Override
        public void stateChanged(final ChangeEvent e) {
          // Rebuilds the text from the captured packageId and the bundle entry; the change event
          // itself carries no value used here.
          deviceNameLabel.setText(
            ValidatingNode.generateNodeName(NbBundle.getMessage(WebAppBindings.class, "WebAppNode.childNode.name"),
              packageId));
        }
      });
    }
  }

  /**
   * Activate all bindings.
   */
  public void bind() {
    bindingGroup.bind();
  }

  /**
   * Base class for updating button status according to the state of a list.
   */
  private class SignalListListener<T> extends ObservableListAdapter<T> {
    /**
     * The item whose enabled flag this listener drives; the listener watches only one signal list.
     */
    private final JMenuItem menuItem;
    private final WebAppConfiguration webappConfiguration;

    public SignalListListener(final JMenuItem menuItem, final WebAppConfiguration webappConfiguration) {
      this.menuItem = menuItem;
      this.webappConfiguration = webappConfiguration;
    }


    /**
     * Only additions and removals are overridden; replacements and property changes do not refresh
     * the item here.
     */
    @Override
    protected void elementAdded(final T addedElement) {
      refreshButtonState();
    }

    @Override
    protected void elementRemoved(final T removedElement) {
      refreshButtonState();
    }

    private void refreshButtonState() {
      // Enabled while the configuration is below its maximum; for example, the add that reaches
      // the limit disables the item, and the next removal enables it again.
      menuItem.setEnabled(!webappConfiguration.isMaximumSignalCountReached());
    }
  }

}
