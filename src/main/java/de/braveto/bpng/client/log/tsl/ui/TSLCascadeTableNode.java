/*
 * Builds the property sheet row for one TSL configuration in a cascade table, with one editable
 * channel start column for each bus type that has channels. createSheet forwards channel start
 * changes from the configuration as property changes of this node, then adds columns in a fixed
 * bus order. A column appears only when the matching range validator reports a channel count above
 * zero. createProperty maps the bus type to a property class that reads and writes that bus's
 * start value, and both the actions and the preferred action navigate to this configuration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import javax.swing.Action;

import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class TSLCascadeTableNode extends TSLCascadeChildNode {

    /**
     * The same object passed to the parent, kept here so the sheet properties and navigation
     * actions can reach it directly.
     */
    private final TSLConfiguration tslConfiguration;
    /**
     * Source of per-bus channel counts; a bus without a validator counts as zero channels and gets
     * no column.
     */
    private final TSLCascadeBusRangeValidatorList validatorList;

    public TSLCascadeTableNode(TSLConfiguration tslConfiguration, ConfigurationUIService uiService, TSLCascadeBusRangeValidatorList validatorList) {
        // Passes 0 and null as the first and third parent arguments, where TSLNodeTree passes 0
        // and the sorted configuration list.
        super(0, tslConfiguration, null, validatorList, uiService);
        this.tslConfiguration = tslConfiguration;
        this.validatorList = validatorList;
    }

    @Override
    public Action getPreferredAction() {
        return new GoToNodeAction(uiService, tslConfiguration);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();

        // Each call to createSheet registers another listener on the configuration. The listener
        // re-fires the twelve channel start properties under the same name with their old and new
        // values, so this node reports the changes as its own property changes.
        tslConfiguration.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                switch (evt.getPropertyName()) {
                    case "analogChannelStart":
                    case "cameraChannelStart":
                    case "canChannelStart":
                    case "ccpXcpChannelStart":
                    case "digitalInChannelStart":
                    case "digitalOutChannelStart":
                    case "ethernetChannelStart":
                    case "flexRayChannelStart":
                    case "fpgaEChannelStart":
                    case "linChannelStart":
                    case "serialChannelStart":
                    case "miiChannelStart":
                        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
                        break;
                    // Any other configuration property is ignored by this row.
                    default:
                        break;
                }
            }
        });

        // The order of these calls is the column order: CAN, LIN, SERIAL, FLEXRAY, FPGAE,
        // ETHERNET, ANALOG, DIGITAL_IN, DIGITAL_OUT, CAMERA, CCPXCP, MII. Display names come from
        // the bundle of TSLNodeTreePanelProvider, and a missing key throws
        // MissingResourceException.
        addColumn(set, CascadingBusses.CAN_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CANChannelStart.name"));
        addColumn(set, CascadingBusses.LIN_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.LINChannelStart.name"));
        addColumn(set, CascadingBusses.SERIAL_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.SERIALChannelStart.name"));
        addColumn(set, CascadingBusses.FLEXRAY_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FLEXRAYChannelStart.name"));
        addColumn(set, CascadingBusses.FPGAE_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FPGAEChannelStart.name"));
        addColumn(set, CascadingBusses.ETHERNET_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ETHERNETChannelStart.name"));
        addColumn(set, CascadingBusses.ANALOG_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ANALOGChannelStart.name"));
        addColumn(set, CascadingBusses.DIGITAL_IN_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALINChannelStart.name"));
        addColumn(set, CascadingBusses.DIGITAL_OUT_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALOUTChannelStart.name"));
        addColumn(set, CascadingBusses.CAMERA_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CAMERAChannelStart.name"));
        addColumn(set, CascadingBusses.CCPXCP_ECU,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CCPXCPChannelStart.name"));
        addColumn(set, CascadingBusses.MII_BUS,
                NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.MIIChannelStart.name"));

        // The sheet holds a single set, which stays empty when no bus has channels.
        sheet.put(set);
        return sheet;
    }

    /**
     * Example: if the CAN validator reports 4 channels, the CAN column is added; a bus that
     * reports 0 or has no validator is skipped. The channel count is looked up again inside
     * createProperty.
     */
    private void addColumn(Sheet.Set set, CascadingBusses busType, String displayName) throws MissingResourceException {
        if (getChannelCntForTypeAndConfig(busType) > 0) {
            set.put(createProperty(displayName, busType));
        }
    }

    private PropertySupport.ReadWrite<String> createProperty(String name, CascadingBusses type) {
        int channelCnt = getChannelCntForTypeAndConfig(type);
        // Every bus passed to addColumn in createSheet has a case here, so the null default is
        // reachable only for a bus type not added there.
        switch (type) {
            case ANALOG_BUS:
                return new TSLCascadingANALOGProperty(tslConfiguration, name, name, channelCnt);
            case CAMERA_BUS:
                return new TSLCascadingCAMERAProperty(tslConfiguration, name, name, channelCnt);
            case CAN_BUS:
                return new TSLCascadingCANProperty(tslConfiguration, name, name, channelCnt);
            case DIGITAL_IN_BUS:
                return new TSLCascadingDIGITALINProperty(tslConfiguration, name, name, channelCnt);
            case DIGITAL_OUT_BUS:
                return new TSLCascadingDIGITALOUTProperty(tslConfiguration, name, name, channelCnt);
            case ETHERNET_BUS:
                return new TSLCascadingETHERNETProperty(tslConfiguration, name, name, channelCnt);
            case FLEXRAY_BUS:
                return new TSLCascadingFLEXRAYProperty(tslConfiguration, name, name, channelCnt);
            case FPGAE_BUS:
                return new TSLCascadingFpgaEProperty(tslConfiguration, name, name, channelCnt);
            case LIN_BUS:
                return new TSLCascadingLINProperty(tslConfiguration, name, name, channelCnt);
            case SERIAL_BUS:
                return new TSLCascadingSERIALProperty(tslConfiguration, name, name, channelCnt);
            case CCPXCP_ECU:
                return new TSLCascadingCCPXCPProperty(tslConfiguration, name, name, channelCnt);
            case MII_BUS:
                return new TSLCascadingMiiProperty(tslConfiguration, name, name, channelCnt);
            default:
                return null;
        }
    }

    private int getChannelCntForTypeAndConfig(CascadingBusses type) {
        // The validator is looked up by bus type on each call, so the count reflects the
        // configuration at the moment the sheet is built.
        TSLCascadeBusRangeValidator validator = validatorList.getValidatorForChannelType(type);
        if (validator == null) {
            return 0;
        }
        return validator.getChannelCnt(tslConfiguration);
    }

    /**
     * The context menu offers only navigation to this configuration, the same action as the
     * preferred action.
     */
    @Override
    public Action[] getActions(boolean ctxt) {
        return new Action[] {new GoToNodeAction(uiService, tslConfiguration)};
    }

    @Override
    protected void setNodeDisplayName() {
        // The display name comes from the logger list service found through the global lookup,
        // keyed by the inherited packageId.
        setDisplayName(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(packageId));
    }
}
