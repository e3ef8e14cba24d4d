/*
 * Holds one Ethernet-Spy configuration package: groups of port channels, common spy properties, a
 * package id and a backup archive name, all tied to one shared EthernetSpyContext that also
 * supplies the config variant. JiBX builds it through create() with the context as user context,
 * and marshal and unmarshal hand off to the JiBX handlers registered under the name from
 * JiBX_getName(). The group and common-property setters normalise their input. It also builds a
 * user message that lists the channels whose filter maximum length is above 2000 bytes.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.EthernetSpyCommonProperties;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public class EthernetSpyConfiguration implements EthernetSpyChannelProvider<EthernetSpyChannelProperties>, IUnmarshallable, IMarshallable {

    /**
     * Creates an EthernetSpyConfiguration object within jibx unmarshal process.
     *
     * @param uctx jibx unmarshal context.
     */
    public static EthernetSpyConfiguration create(IUnmarshallingContext uctx) {
        // The unmarshalling user context must be an EthernetSpyContext, otherwise the cast throws
        // ClassCastException.
        return new EthernetSpyConfiguration((EthernetSpyContext) uctx.getUserContext());
    }
    private String backupArchive;

    private int packageId;
    private List<EthernetPortSettingGroup<EthernetSpyChannelProperties>> ethernetSpyGroups = new ArrayList<>();
    private List<EthernetSpyCommonProperties> ethernetSpyCommon = new ArrayList<>();
    // spy context with some utility collections (for RJ45, 100Base-T1, ...)
    private final EthernetSpyContext spyContext;

    /**
     * The package id starts as the context's id but can be changed later through setPackageId; the
     * config variant is not stored and is always read from the context.
     */
    public EthernetSpyConfiguration(EthernetSpyContext spyContext) {
        this.backupArchive = "";
        this.packageId = spyContext.getPackageId();
        this.spyContext = spyContext;
    }

    /**
     * Returns an empty string when no channel is flagged; otherwise returns a localized header, a
     * <BR> break, and the localized text naming the flagged channels.
     */
    public String checkEthernetSpyPaketLengthAutoCorrection() {
        String filterMaxLengthAutoCorrectChannels = "";
        StringBuffer message = new StringBuffer();
        for (EthernetSpyChannelProperties channel : getEthernetSpyChannels()) {
            if (channel.isfilterMaxLengthHigher2000Bytes()) {
                // Channel numbers are shown 1-based, so channel ID 0 on an RJ-45 port adds "RJ-45
                // ETH #1, ".
                filterMaxLengthAutoCorrectChannels += channel.getChannelTypeName() + " #" + Integer.valueOf(channel.getChannelID() + 1).toString() + ", ";
            }
        }
        if (!filterMaxLengthAutoCorrectChannels.isEmpty()) {
            // Drops the trailing ", " left by the last entry.
            filterMaxLengthAutoCorrectChannels = filterMaxLengthAutoCorrectChannels.substring(0, filterMaxLengthAutoCorrectChannels.length() - 2);
            int item =0;
            int position = 0;
            StringBuffer sb = new StringBuffer();
            sb.append(NbBundle.getMessage(EthernetSpyConfiguration.class, "EthernetSpyConfiguration.filterMaxLengthAutoCorrected", filterMaxLengthAutoCorrectChannels));
            // insert a line break after every third comma
            for (int i=0; i< sb.length(); i++) {
                // Commas are counted across the whole localized text, including any in the
                // template itself, not only those between channel names.
                if (sb.charAt(i) == ',') item++;
                if ((item != 0) && (item % 3 == 0)) {
                    // After every third comma a <BR> follows it, so "A, B, C, D" becomes "A, B,
                    // C,<BR> D"; position grows by 5 (the comma plus four characters of "<BR>")
                    // and stays at the end, so each insert acts as an append.
                    message.insert(position, sb.charAt(i)+"<BR>");
                    item = 0;
                    position +=5;
                } else {
                    message.insert(position, sb.charAt(i));
                    position++;
                }    
            }
            if (message.length() != 0) {
                message.insert(0, NbBundle.getMessage(EthernetSpyConfiguration.class, "EthernetSpyConfiguration.EthernetSpyInformation")+ "<BR>");
            }
        } 
        return message.toString();
    }

    /**
     * Flattens all groups in their list order into a new list, so changes to the returned list do
     * not affect the groups.
     */
    public List<EthernetSpyChannelProperties> getEthernetSpyChannels() {
        List<EthernetSpyChannelProperties> result = new ArrayList<>();
        for (EthernetPortSettingGroup group : ethernetSpyGroups) {
            result.addAll(group.getPortChannels());
        }
        return result;
    }

    public EthernetSpyContext getEthernetSpyContext() {
        return spyContext;
    }

    public List<EthernetSpyCommonProperties> getEthernetSpyCommon() {
        return ethernetSpyCommon;
    }

    public void setEthernetSpyCommon(List<EthernetSpyCommonProperties> ethernetSpyCommon) {
        // A null list is replaced by a list holding one empty common-properties entry built from
        // the context; a non-null list is stored by reference.
        if (ethernetSpyCommon == null) {
            List<EthernetSpyCommonProperties> list = new ArrayList<>();
            list.add(EthernetSpyCommonProperties.createEmptySpyCommonProperties(spyContext));
            this.ethernetSpyCommon = list;
        } else {
            this.ethernetSpyCommon = ethernetSpyCommon;
        }
    }

    @Override
    public List<EthernetPortSettingGroup<EthernetSpyChannelProperties>> getEthernetSpyGroups() {
        return ethernetSpyGroups;
    }

    public void setEthernetSpyGroups(List<EthernetPortSettingGroup<EthernetSpyChannelProperties>> ethernetSpyGroups) {
        // The group count is half the context's channel count, rounded down: 6 channels give 3
        // groups and 5 give 2. Extra groups are removed from the end, and missing groups are
        // created with index equal to the current size. The list passed in is changed in place
        // before it is stored.
        int groupCount = spyContext.getEthernetSpyChannelCount() / 2;
        while (ethernetSpyGroups.size() > groupCount) {
            ethernetSpyGroups.remove(ethernetSpyGroups.size() - 1);
        }
        while (ethernetSpyGroups.size() < groupCount) {
            ethernetSpyGroups.add(EthernetSpyGroupProperties.createGroupWithChannels(spyContext, ethernetSpyGroups.size()));
        }
        this.ethernetSpyGroups = ethernetSpyGroups;
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_SPY;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * True if at least one channel is both active and send-enabled; false when there are no
     * channels.
     */
    public boolean isSendEnabled() {
        for (EthernetSpyChannelProperties channel : getEthernetSpyChannels()) {
            if (channel.isActive() && channel.isSendEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConfigVariant(ConfigVariant variant) {
        // not supported.
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return spyContext.getConfigVariant();
    }

    @Override
    public void unmarshal(IUnmarshallingContext unmContext) throws JiBXException {
        // The unmarshaller is looked up by the name from JiBX_getName, so that name must match the
        // one the binding registers.
        unmContext.getUnmarshaller(JiBX_getName()).unmarshal(this, unmContext);

    }

    @Override
    public void marshal(IMarshallingContext mContext) throws JiBXException {
        mContext.getMarshaller(JiBX_getName()).marshal(this, mContext);
    }

    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // Schema location is static, not set
    }

    /**
     * This property sets the JiBX bindingList for marshalling and unmarshalling.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v1Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v2Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v3Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v4Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v5Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v6Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v7Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v8Factory|";

    /**
     * Return full name for this class (space and interface name). Value is used to call correct unmarshaller from unmarshalling context.
     *
     * @return class full name.
     */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration";
    }

}
