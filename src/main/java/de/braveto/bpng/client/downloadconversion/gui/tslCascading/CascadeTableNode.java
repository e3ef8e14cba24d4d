/*
 * Builds one property-sheet row for a logger's TSL device configuration, shown under the logger
 * name. The row has one editable cascading channel-start column for each bus type that has
 * channels. For each bus type, addColumn asks the shared validator list, through
 * getChannelCntForTypeAndConfig, how many channels this configuration has, and skips types with
 * none. createProperty then wraps the configuration in the matching TSLCascading property class. A
 * listener on the configuration re-fires its channel-start changes from the node, so views of the
 * node refresh.
 */
package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadeBusRangeValidator;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadeBusRangeValidatorList;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingANALOGProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingCAMERAProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingCANProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingCCPXCPProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingDIGITALINProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingETHERNETProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingFLEXRAYProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingFpgaEProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingLINProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingMiiProperty;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadingSERIALProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * A leaf node with no children and an empty lookup; all its data lives in the sheet built by
 * createSheet.
 */
public class CascadeTableNode extends AbstractNode {

    /**
     * Supplies the TSLConfiguration that the listener, the channel counts and every property read
     * from.
     */
    private final DeviceConfigurationTSL deviceConfigTSL;
    /**
     * Shared with sibling nodes; it decides, per bus type, whether a column exists and how many
     * channels it covers.
     */
    private final TSLCascadeBusRangeValidatorList validatorList;

    public CascadeTableNode(DeviceConfigurationTSL tslConfiguration, String loggerName,
            TSLCascadeBusRangeValidatorList validatorList) {
        super(Children.LEAF, Lookup.EMPTY);
        this.deviceConfigTSL = tslConfiguration;
        this.validatorList = validatorList;
        this.setDisplayName(loggerName);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();

        Sheet.Set set = new Sheet.Set(); //NOPMD
        // Added each time the sheet is built. It forwards only the channel-start property names
        // listed below, so other configuration changes never reach the node's own listeners.
        deviceConfigTSL.getTSLConfiguration().addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                switch (evt.getPropertyName()) {
                    case "analogChannelStart":
                    case "cameraChannelStart":
                    case "canChannelStart":
                    case "ccpXcpChannelStart":
                    case "digitalInChannelStart":
                    case "ethernetChannelStart":
                    case "flexRayChannelStart":
                    case "fpgaEChannelStart":
                    case "linChannelStart":
                    case "serialChannelStart":
                    case "miiChannelStart":
                        // Re-fired with the same name and values, so a table or sheet showing this
                        // node can repaint the changed cell.
                        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
                        break;
                }
            }
        });
        // The order of these calls fixes the column order in the set. Each display name comes from
        // the class's resource bundle.
        addColumn(set, CascadingBusses.CAN_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.CANChannelStart.name"));
        addColumn(set, CascadingBusses.LIN_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.LINChannelStart.name"));
        addColumn(set, CascadingBusses.SERIAL_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.SERIALChannelStart.name"));
        addColumn(set, CascadingBusses.FLEXRAY_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.FLEXRAYChannelStart.name"));
        addColumn(set, CascadingBusses.FPGAE_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.FPGAEChannelStart.name"));
        addColumn(set, CascadingBusses.ETHERNET_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.ETHERNETChannelStart.name"));
        addColumn(set, CascadingBusses.ANALOG_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.ANALOGChannelStart.name"));
        addColumn(set, CascadingBusses.DIGITAL_IN_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.DIGITALINChannelStart.name"));
        addColumn(set, CascadingBusses.CAMERA_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.CAMERAChannelStart.name"));
        addColumn(set, CascadingBusses.CCPXCP_ECU, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.CCPXCPChannelStart.name"));
        addColumn(set, CascadingBusses.MII_BUS, NbBundle.getMessage(CascadeTableNode.class, "CascadeTableNode.MIIChannelStart.name"));

        sheet.put(set);
        return sheet;
    }

    private void addColumn(Sheet.Set set, CascadingBusses busType, String displayName) throws MissingResourceException {
        // A type with zero channels, including a type with no validator, gets no column at all.
        if (getChannelCntForTypeAndConfig(busType) > 0) {
            set.put(createProperty(displayName, busType));
        }
    }

    private PropertySupport.ReadWrite<String> createProperty(String name, CascadingBusses type) {
        // The count is read again here and passed to the property. For example, a CAN count of 4
        // gives a TSLCascadingCANProperty built with 4.
        int channelCnt = getChannelCntForTypeAndConfig(type);
        TSLConfiguration tslConfig = deviceConfigTSL.getTSLConfiguration();
        switch (type) {
            case ANALOG_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingANALOGProperty(tslConfig, name, name, channelCnt);
            case CAMERA_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingCAMERAProperty(tslConfig, name, name, channelCnt);
            case CAN_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingCANProperty(tslConfig, name, name, channelCnt);
            case DIGITAL_IN_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingDIGITALINProperty(tslConfig, name, name, channelCnt);
            case ETHERNET_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingETHERNETProperty(tslConfig, name, name, channelCnt);
            case FLEXRAY_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingFLEXRAYProperty(tslConfig, name, name, channelCnt);
            case FPGAE_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingFpgaEProperty(tslConfig, name, name, channelCnt);
            case LIN_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingLINProperty(tslConfig, name, name, channelCnt);
            case SERIAL_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingSERIALProperty(tslConfig, name, name, channelCnt);
            case CCPXCP_ECU:
                return (PropertySupport.ReadWrite) new TSLCascadingCCPXCPProperty(tslConfig, name, name, channelCnt);
            case MII_BUS:
                return (PropertySupport.ReadWrite) new TSLCascadingMiiProperty(tslConfig, name, name, channelCnt);
        }
        // Reached only for a bus type without a case above. createSheet passes only the eleven
        // types that have cases.
        return null;
    }

    private int getChannelCntForTypeAndConfig(CascadingBusses type) {
        TSLCascadeBusRangeValidator validator = validatorList.getValidatorForChannelType(type);
        // A type with no validator is treated as having no channels.
        if (validator == null) {
            return 0;
        }
        // The count depends on the configuration's current values, so it is read fresh on each
        // call.
        return validator.getChannelCnt(deviceConfigTSL.getTSLConfiguration());
    }

}
