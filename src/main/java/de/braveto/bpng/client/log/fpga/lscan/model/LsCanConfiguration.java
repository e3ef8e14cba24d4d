/*
 * Models the low-speed CAN FPGA bus. It keeps one LsCanChannel per channel in channelList and
 * implements the protected hooks of CanConfigurationBase. adjustCanChannelsToCount trims or grows
 * that list, and each new channel gets its index, the package id and the stored defaults.
 * setFPGASpecificSettingsToChannel copies capabilities from the FPGA's low-speed CAN section and
 * the product variant onto a channel. The marshal and unmarshal methods hand this object to
 * whatever JiBX marshaller or unmarshaller the context has registered under this class name.
 */
package de.braveto.bpng.client.log.fpga.lscan.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BaseProductType;
import de.braveto.bpng.client.app.products.BluePiraTRemote;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;
import de.braveto.bpng.client.log.fpga.can.model.CanConfigurationBase;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;
import de.braveto.bpng.client.log.global.CanBaudRate;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * The LS CAN FPGA bus is represented by the <code>LsCanConfiguration</code> object.
 * The configuration of every LS CAN channel is modeled in the list of CanChannel.
 * The size of this list is adjusted to the channel count passed to
 * {@link #adjustCanChannelsToCount(int)}.
 *
 */
public class LsCanConfiguration extends CanConfigurationBase implements IUnmarshallable, IMarshallable {
    /**
     * Starts non-null so that adjustCanChannelsToCount, which reads the field directly instead of
     * going through getChannelList, can resize it right after construction.
     */
    private List<LsCanChannel> channelList = new ArrayList<>();

    /**
     * Handed to every channel created while enlarging the list, so setDefaults must run before the
     * list grows; otherwise new channels receive null.
     */
    private LsCanConfigDefaults defaults;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_03Factory|";

    /**
     * Returns a list of CanChannel objects representing the channel configurations
     * of the LS CAN bus.
     *
     * @return a list of CanChannel objects
     */
    public List<LsCanChannel> getChannelList() {
        // Replaces a null list with an empty one, so callers of the getter never see null.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    /**
     * Sets a list of CanChannel objects to this configuration. It is only assigned if not <code>null</code>
     * is passed.
     *
     * @param channelList a list of CanChannel objects
     */
    public void setChannelList(List<LsCanChannel> channelList) {
        // A null argument is ignored and the current list is kept.
        if (channelList != null) {
            this.channelList = channelList;
        }
    }

    @Override
    protected void adjustCanChannelsToCount(int numberOfCANLSChannels) {
        // Shrink
        while (channelList.size() > numberOfCANLSChannels) {
            // Removes from the tail, so the surviving channels keep the ids 0 to n-1; for example,
            // size 4 with count 2 removes index 3 and then index 2, and a count of 0 empties the
            // list.
            channelList.remove(channelList.size() - 1);
        }
        // Enlarge
        while (channelList.size() < numberOfCANLSChannels) {
            // The new channel's id is the list size before the add, which keeps ids consecutive;
            // for example, size 2 with count 4 appends channels 2 and 3.
            channelList.add(new LsCanChannel(channelList.size(), getPackageId(), defaults));
        }
    }

    @Override
    protected FPGABus getFPGABus() {
        return FPGABus.CAN_LS;
    }

    @Override
    protected FPGAWakeGroup getFPGAWakeGroupForChannelId(FPGA fpga, int channelId) {
        return fpga.getLowSpeedCAN().getFPGAWakeGroupList().getWakeGroupForChannelId(channelId);
    }

    @Override
    protected void setFPGASpecificSettingsToChannel(FPGA fpga, CanChannelBase channel, ConfigVariant configVariant) {
        // True only when this channel's id appears in the FPGA's list of no-message-lost channels.
        channel.setNoMessageLostModeSupported(fpga.getLowSpeedCAN().getNoMessageLostChannels().contains(channel.getChannelID()));
        channel.setBaudrateListLS(CanBaudRate.getLowSpeedBaudrates());
        channel.setFpgaOffset(fpga.getLowSpeedCAN().getConfigOffset().byteValue());
        channel.setRcSwitchable(hasProductSwitchableRCCan(configVariant));
        // The base clock is copied only for config versions 9.2.0 and higher, checked against this
        // configuration's own variant rather than the parameter. Older versions leave the
        // channel's value untouched.
        if (getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            channel.setBaseClockInHz(fpga.getLowSpeedCAN().getCanBaseClockInHz());
        }
    }

    private static boolean hasProductSwitchableRCCan(ConfigVariant configVariant) {
        // By De Morgan this reads (type is BPMINI or BPRAPID) and the product is not a
        // BluePiraTRemote. A BPRAPID that is not a remote gives true; a BPMINI remote gives false.
        return !(!configVariant.getProduct().getBaseProductType().equals(BaseProductType.BPMINI) && !configVariant.getProduct().getBaseProductType().equals(BaseProductType.BPRAPID)) && !(configVariant.getProduct() instanceof BluePiraTRemote);
    }

    @Override
    protected List<? extends CanChannelBase> getCanBaseChannelList() {
        // Returns the live list, so changes made by callers affect this configuration.
        return channelList;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_LS_CAN;
    }

    @Override
    public List<? extends CANChannel> getCANChannels() {
        return channelList;
    }

    public void setDefaults(LsCanConfigDefaults defaults) {

        this.defaults = defaults;
    }

    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    /**
     * The argument is discarded, and getSchemaLocation keeps returning the default location.
     */
    public void setSchemaLocation(String schemaLocation) {
        // the default schema location is always used
    }

    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        context.getUnmarshaller("de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration").unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration";
    }

    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller("de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration").marshal(this, context);
    }
}
