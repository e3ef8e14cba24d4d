/*
 * Shows one tab per general config, each holding a NetworkPanel bound to that config's network
 * properties, and validates the settings of all loggers together. A map keyed by tab index pairs
 * every panel with its properties, so validators can read both and mark the offending tab with a
 * severity icon. A DHCP-mode change on any panel calls stateChanged, which writes the panels to
 * the properties and re-runs validation. validateConfigImpl runs the DHCP-off/unique-IP check,
 * then the Rapid neighbour-address check, then each panel's own validation and a
 * single-DHCP-server check, and returns the first fatal error.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Severity;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class NetworkTSLPanel extends ConfigPanelBase implements ChangeListener {
    
    /**
     * Pairs a tab's panel with the properties of the same general config, so validators can read
     * the current field text and the stored DHCP mode side by side.
     */
    private class NetworkPropertiesEntry {
        final NetworkPanel panel;
        final NetworkProperties properties;

        public NetworkPropertiesEntry(NetworkPanel panel, NetworkProperties properties) {
            this.panel = panel;
            this.properties = properties;
        }        
    }

    /**
     * Keys are tab indexes: each entry is put right after its tab is added, using getTabCount() -
     * 1.
     */
    private final Map<Integer, NetworkPropertiesEntry> networkPropertiesIndexMap = new HashMap<>();
    private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigs;
    private final JTabbedPane tabbedPane;
    /**
     * True while updatePanelFromProp runs, so change events raised by filling the panels do not
     * write partly refreshed values back.
     */
    private boolean onUpdate;

    public NetworkTSLPanel(ConfigFileList<? extends GeneralConfig> generalConfigs,
            ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigs,
            ConfigurationUIService uiService) {
        super( uiService );
        this.tslConfigs = tslConfigs;        

        tabbedPane = new JTabbedPane();

        for (GeneralConfig g : generalConfigs) {

            final NetworkPanel p = new NetworkPanel(g, uiService);
            p.addDHCPChangeListener(this);
            tabbedPane.addTab(generateTabTitle(g.getPackageId()), p);
            // Must stay directly after addTab, because the key is the index of the tab just added.
            networkPropertiesIndexMap.put(tabbedPane.getTabCount() - 1, new NetworkPropertiesEntry(p, g.getNetworkProperties()));
        }
        
        // layouting
        setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The tabs sit in row 0; the empty panel below takes all the vertical weight and keeps the
        // tabs at the top.
        add(tabbedPane, gbc);

        gbc.gridy++;
        gbc.weighty = 1;
        add(new JPanel(), gbc);
                
       // Listeners are attached after all tabs exist; the flag is then cleared so that later
       // events reach updatePropFromPanel.
       initChangeListener();
       onUpdate = false;

    }

    @Override
    public void updatePanelFromProp() {
        onUpdate = true;
        for (NetworkPropertiesEntry p : networkPropertiesIndexMap.values()) {
            p.panel.updatePanelFromProp();
        }
        onUpdate = false;
    }

    @Override
    public void updatePropFromPanel() {
        
        // Skipped during a refresh; stateChanged still validates afterwards.
        if (onUpdate) {
            return;
        }
        
        for (NetworkPropertiesEntry p : networkPropertiesIndexMap.values()) {
            p.panel.updatePropFromPanel();
        }
        
    }
    
    @Override
    protected void setDisplayedLabels( ){
        for( Entry<Integer, NetworkPropertiesEntry> entry : networkPropertiesIndexMap.entrySet() ){
            entry.getValue().panel.setDisplayedLabels();
            // Titles are rebuilt from the package ID, so they reflect the current localized label
            // and display name.
            tabbedPane.setTitleAt( entry.getKey().intValue(), generateTabTitle( entry.getValue().properties.getPackageId() ));
        }
    }
    
    protected ConfigError validateDHCPip(){
        for( Entry<Integer, NetworkPropertiesEntry> entry : networkPropertiesIndexMap.entrySet() ){
            if( entry.getValue().properties.isRapid() ){
                final String byte0 = entry.getValue().panel.getIpPanel().getByte0().getText();
                final String byte1 = entry.getValue().panel.getIpPanel().getByte1().getText();
                final String byte2 = entry.getValue().panel.getIpPanel().getByte2().getText();
                final String byte3 = entry.getValue().panel.getIpPanel().getByte3().getText();
                // Strips the localized logger label and ": " from the tab title, leaving the
                // display name for the message.
                final String entryName = tabbedPane.getTitleAt( entry.getKey().intValue() ).replace( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.logger.text" ) + ": ", "" );   
                for( Entry<Integer, NetworkPropertiesEntry> item : networkPropertiesIndexMap.entrySet() ){
                    IPAddressPanel iPAddressPanel = item.getValue().panel.getIpPanel();
                    // the address directly following a rapid logger's IP is not allowed
                    if( ( !byte3.equals( "" ) )
                            && ( !iPAddressPanel.getByte3().getText().equals( "" ) )
                            && ( ( Integer.parseInt( byte3 ) + 1 ) == Integer.parseInt( iPAddressPanel.getByte3().getText() ) )
                            && byte0.equals( iPAddressPanel.getByte0().getText() )
                            && byte1.equals( iPAddressPanel.getByte1().getText() )
                            && byte2.equals( iPAddressPanel.getByte2().getText() ) ){
                        final ConfigError dhcpIPError = ConfigError.create( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.ipForDHCPnotAllowed", iPAddressPanel.getIpAddress(), entryName ), Severity.FATAL );
                        tabbedPane.setIconAt( item.getKey().intValue(), dhcpIPError.getProblem().severity().icon() );
                        return dhcpIPError;
                    }
                }
            }
        }
        return ConfigError.NO_ERROR;
    }

    protected ConfigError validateDHCPoffAndUniqueIP() {

        String entryName="";
        List<String> ipList = new ArrayList<>();
        boolean isDhcpOffValidated = true;
        boolean isDhcpServer=false;
        for( Entry<Integer, NetworkPropertiesEntry> entry : networkPropertiesIndexMap.entrySet() ){
            if( entry.getValue().properties.getDhcp().equals(NetworkProperties.DHCP_MODE.DHCP_OFF) ){
                // If several loggers are off, the name of the last one visited is kept for the
                // message.
                entryName = tabbedPane.getTitleAt( entry.getKey().intValue() ).replace( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.logger.text" ) + ": ", "" );   
                isDhcpOffValidated = false;
            } else if(entry.getValue().properties.getDhcp().equals(NetworkProperties.DHCP_MODE.DHCP_SERVER) ){
                isDhcpServer = true;
            }
        }
        if( !isDhcpOffValidated ){
            
           for( Entry<Integer, NetworkPropertiesEntry> item : networkPropertiesIndexMap.entrySet() ){
                if( !item.getValue().properties.getDhcp().equals( NetworkProperties.DHCP_MODE.DHCP_OFF )  && !isDhcpServer) {
                    final String itemName = tabbedPane.getTitleAt( item.getKey().intValue() ).replace( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.logger.text" ) + ": ", ""  );
                    final ConfigError dhcpOffError = ConfigError.create( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.onlyDHCPoffAllowed", entryName, itemName ), Severity.FATAL );
                    tabbedPane.setIconAt( item.getKey().intValue(), dhcpOffError.getProblem().severity().icon() );
                    return dhcpOffError;
                } else {
                    // Clears any icon left from an earlier run before this entry's address is
                    // checked.
                    tabbedPane.setIconAt( item.getKey().intValue(), null );
                    if( ( item.getValue().properties.getDhcp().equals( NetworkProperties.DHCP_MODE.DHCP_SERVER ) ) ||
                            ( item.getValue().properties.getDhcp().equals( NetworkProperties.DHCP_MODE.DHCP_OFF ) ) ||
                            ( item.getValue().properties.getDhcp().equals( NetworkProperties.DHCP_MODE.DHCP_AUTOCONF ) ) ){
                        final String ip = item.getValue().panel.getIpPanel().getIpAddress();
                        // Client-mode loggers never enter ipList, so their addresses are not
                        // compared.
                        if( ipList.contains( ip ) ) {
                            final ConfigError dhcpIPError = ConfigError.create( NbBundle.getMessage( NetworkTSLPanel.class, "NetworkTSLPanel.ipForDHCPnotUnique", ip ), Severity.FATAL );
                            tabbedPane.setIconAt( item.getKey().intValue(), dhcpIPError.getProblem().severity().icon() );
                            return dhcpIPError;
                        }
                        ipList.add( item.getValue().panel.getIpPanel().getIpAddress() );
                    }
                }
            }            
        }
        return ConfigError.NO_ERROR;
    }

    @Override
    protected ConfigError validateConfigImpl() {

        // The cross-logger DHCP checks run before the per-panel checks, and the first fatal error
        // stops the rest.
        ConfigError error = validateDHCPoffAndUniqueIP();
        if (error.isFatal()) {
            return error;
        }
  
        error = validateDHCPip();
        if (error.isFatal()) {
            return error;
        }

        boolean dhcpServerFound = false;
        for (Entry<Integer, NetworkPropertiesEntry> entry : networkPropertiesIndexMap.entrySet()) {
            final TSLDeviceTypeProperty tsl = tslConfigs.getConfigWithPackageId(entry.getValue().properties.getPackageId());
            // Loggers without a matching TSL config count as inactive and are left out of the
            // DHCP-server count.
            final boolean tslActive = tsl != null ? tsl.isTslActive() : false;
            error = entry.getValue().panel.validateConfigImpl();
            if (error.isFatal()) {
                tabbedPane.setIconAt(entry.getKey().intValue(), error.getProblem().severity().icon());
                return error;
            }
            // The first active DHCP server is recorded in the branch below, and a second active
            // one fails here; inactive servers are not counted. Example: active servers on tabs 0
            // and 2 put the error on tab 2.
            if (entry.getValue().properties.getDhcp().equals(NetworkProperties.DHCP_MODE.DHCP_SERVER) && dhcpServerFound && tslActive) {
                final ConfigError dhcpServerError
                        = ConfigError.create(
                                NbBundle.getMessage(NetworkTSLPanel.class, "NetworkTSLPanel.onlyOneDHCPServerAllowed"),
                                Severity.FATAL);

                tabbedPane.setIconAt( entry.getKey().intValue(), dhcpServerError.getProblem().severity().icon() );
                return dhcpServerError;
            } else if( entry.getValue().properties.getDhcp().equals(NetworkProperties.DHCP_MODE.DHCP_SERVER) && tslActive ){
                dhcpServerFound = true;
            }
            // Reached only when the entry passed, so any earlier icon on its tab is removed.
            tabbedPane.setIconAt( entry.getKey().intValue(), null );
        }
        
        return ConfigError.NO_ERROR;
    }
    
    private String generateTabTitle(int mbnr) {
        final StringBuilder builder = new StringBuilder();
        builder.append(NbBundle.getMessage(NetworkTSLPanel.class, "NetworkTSLPanel.logger.text"));
        builder.append(": ");
        // Needs a CurrentTslLoggerListInterface registered in the default Lookup, which supplies
        // the display name for the given package ID.
        builder.append(((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mbnr));
        return builder.toString();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Writes every panel to its properties first, so validation sees the new DHCP mode.
        updatePropFromPanel();
        validateConfig();
    }

}
