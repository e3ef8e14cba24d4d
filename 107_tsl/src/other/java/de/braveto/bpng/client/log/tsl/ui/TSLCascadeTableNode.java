/*
 * Node that shows a configuration's cascade settings as a property sheet, with one editable string
 * property per bus type. Each property is created with a channel count taken from that bus's range
 * validator, and the count is 0 when the list has no validator for the bus. Both the preferred
 * action and the context menu use a GoToNodeAction, which navigates the UI service to this
 * configuration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;

public class TSLCascadeTableNode extends TSLCascadeChildNode {

    /**
     * Kept here as well as passed to the super constructor, because the sheet properties and
     * navigation actions need it directly.
     */
    final private TSLConfiguration tslConfiguration;
    final private ConfigurationUIService uiService;
    /**
     * Consulted each time the sheet is created, to find the channel count for each bus.
     */
    final private TSLCascadeBusRangeValidatorList validatorList;

    public TSLCascadeTableNode(TSLConfiguration tslConfiguration, ConfigurationUIService uIService,
                               TSLCascadeBusRangeValidatorList validatorList) {
        super(0, tslConfiguration, validatorList);
        this.tslConfiguration = tslConfiguration;
        this.uiService = uIService;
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

        // Display names come from the bundle next to TSLNodeTreePanelProvider. The put order sets
        // the row order in the sheet, which is not the same as the field order in the panel
        // builder.
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CANChannelStart.name"),
                CascadingBusses.CAN_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.LINChannelStart.name"),
                CascadingBusses.LIN_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.SERIALChannelStart.name"),
                CascadingBusses.SERIAL_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FLEXRAYChannelStart.name"),
                CascadingBusses.FLEXRAY_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FPGAEChannelStart.name"),
                CascadingBusses.FPGAE_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ANALOGChannelStart.name"),
                CascadingBusses.ANALOG_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALINChannelStart.name"),
                CascadingBusses.DIGITAL_IN_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ETHERNETChannelStart.name"),
                CascadingBusses.ETHERNET_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CAMERAChannelStart.name"),
                CascadingBusses.CAMERA_BUS));
        set.put(createProperty(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CCPXCPChannelStart.name"),
                CascadingBusses.CCPXCP_ECU));
        sheet.put(set);
        return sheet;
    }

    /**
     * Creates property with channel count dependent range.
     *
     * @param name Name and display name of the property.
     * @param type Channel type
     * @return Property, instance of the one of TSLCascadingXXXXProperty classes.
     */
    private PropertySupport.ReadWrite<String> createProperty(String name, CascadingBusses type) {
        // The count is read once, when the sheet is created. A property therefore keeps the count
        // it was built with, even if the configuration changes later.
        int channelCnt = getChannelCntForTypeAndConfig(type);
        switch (type) {
            case ANALOG_BUS:
                return new TSLCascadingANALOGProperty(tslConfiguration, name, name, channelCnt);
            case CAMERA_BUS:
                return new TSLCascadingCAMERAProperty(tslConfiguration, name, name, channelCnt);
            case CAN_BUS:
                return new TSLCascadingCANProperty(tslConfiguration, name, name, channelCnt);
            case DIGITAL_IN_BUS:
                return new TSLCascadingDIGITALINProperty(tslConfiguration, name, name, channelCnt);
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
            // Any CascadingBusses constant not listed above yields null instead of a property.
            default:
                return null;
        }
    }

    /**
     * Returns the channel count for the type, 0 if there is no validator for it.
     *
     * @param type Channel type
     * @return channel count
     */
    private int getChannelCntForTypeAndConfig(CascadingBusses type) {
        TSLCascadeBusRangeValidator validator = validatorList.getValidatorForChannelType(type);
        // Returning 0 here means the property is still created with a zero channel count. The
        // panel builder, by contrast, disables the field in this case.
        if (validator == null) {
            return 0;
        }
        return validator.getChannelCnt(tslConfiguration);
    }

    @Override
    public Action[] getActions(boolean ctxt) {
        // The context menu offers only the same navigation that getPreferredAction gives, as a new
        // action instance on each call.
        return new Action[]{new GoToNodeAction(uiService, tslConfiguration)};
    }
}
