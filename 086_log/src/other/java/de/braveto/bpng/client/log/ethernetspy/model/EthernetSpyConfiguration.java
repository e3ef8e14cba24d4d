/*
 * Top-level Ethernet spy configuration of one package, made up of groups that each hold spy
 * channels. JiBX creates it through the static factory, which takes the EthernetSpyContext from
 * the unmarshalling context. During binding, setEthernetSpyGroups pads the group list to the
 * product's channel count. The flattened channel list and the send-enabled flag are both computed
 * from the groups whenever they are asked for.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class EthernetSpyConfiguration implements EthernetSpyChannelProvider<EthernetSpyChannelProperties>, IUnmarshallable, IMarshallable {

    public static EthernetSpyConfiguration create(IUnmarshallingContext unmarshalContext) {
        // The cast requires that the unmarshalling user context be an EthernetSpyContext, as
        // EthernetSpyConfigFeature supplies.
        return new EthernetSpyConfiguration((EthernetSpyContext) unmarshalContext.getUserContext());
    }

    private String backupArchive = "";
    private int packageId = 0;
    private String schemaLocation;
    private List<EthernetSpyGroup<EthernetSpyChannelProperties>> ethernetSpyGroups = new ArrayList<>();

    private final EthernetSpyContext spyContext;

    public EthernetSpyConfiguration(EthernetSpyContext spyContext) {
        this.packageId = spyContext.getPackageId();
        this.spyContext = spyContext;
    }

    /**
     * Builds a fresh list on each call, in group order, so adding to or removing from it does not
     * change the groups; an empty group list yields an empty list.
     */
    public List<EthernetSpyChannelProperties> getEthernetSpyChannels() {
        List<EthernetSpyChannelProperties> result = new ArrayList<>();
        for (EthernetSpyGroup group : ethernetSpyGroups) {
            result.addAll(group.getEthernetSpyChannels());
        }
        return result;
    }

    @Override
    public List<EthernetSpyGroup<EthernetSpyChannelProperties>> getEthernetSpyGroups() {
        return ethernetSpyGroups;
    }

    public void setEthernetSpyGroups(List<EthernetSpyGroup<EthernetSpyChannelProperties>> ethernetSpyGroups) {
        // There are two channels per group, so the product's channel count is halved with integer
        // division; for example, 6 channels give 3 groups and 5 give 2.
        int groupCount = spyContext.getProduct().getEthernetSpyChannelCount() / 2;
        // Missing groups are appended with their index as id, so a list holding one group for a
        // 6-channel product gains groups 1 and 2. Surplus groups are kept, and the list passed in
        // is itself modified.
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

    public String getSchemaLocation() {
        return schemaLocation;
    }

    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    @Override
    public boolean isSendEnabled() {
        // Returns true as soon as one channel is both active and send-enabled; with no channels
        // the result is false.
        for (EthernetSpyChannel channel : getEthernetSpyChannels()) {
            if (channel.isActive() && channel.isSendEnabled()) {
                return true;
            }
        }
        return false;
    }

    public void unmarshal(IUnmarshallingContext unmarshalContext) throws JiBXException {
        // Marshalling and unmarshalling are delegated to the JiBX handler registered under this
        // class name, which must match the value JiBX_getName returns.
        unmarshalContext.getUnmarshaller("de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration").unmarshal(this, unmarshalContext);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration";
    }

    public void marshal(IMarshallingContext marshalContext) throws JiBXException {
        marshalContext.getMarshaller("de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration").marshal(this, marshalContext);
    }
}
