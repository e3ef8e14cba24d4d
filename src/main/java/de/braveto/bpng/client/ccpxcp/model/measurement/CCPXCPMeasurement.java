/*
 * Serves as the root object of a CCP/XCP measurement configuration, keeping CCP and XCP devices in
 * two separate lists that are created on first access. Most device operations go through
 * getDevice, which joins both lists into a fresh list with CCP devices first, so lookup, removal
 * and pre-write updates cover both kinds. XML reading and writing go to the JiBX marshaller and
 * unmarshaller registered under this class name.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class CCPXCPMeasurement implements ConfigRoot, IUnmarshallable, IMarshallable
{
    private final static Logger LOG = Logger.getLogger(CCPXCPMeasurement.class.getName());

    protected List<CCPDeviceT> ccpDevice;
    protected List<XCPDeviceT> xcpDevice;

    protected String backupArchive;
    private String schemaLocation;

    private ObservableList<? extends Trigger> triggerList;
    
    private int packageId;

    /**
     * Marked transient, so Java serialization leaves it out.
     */
    private transient ConfigVariant configVariant;

    /**
     * Returns a new list on each call, so adding to or removing from it does not change the stored
     * device lists; the device objects themselves are shared.
     */
    public List<AbstractDeviceT> getDevice ()
    {
        List<AbstractDeviceT> result;
        result = new ArrayList<>(this.getCCPDevice().size() + this.getXCPDevice().size());

        result.addAll(this.getCCPDevice());
        result.addAll(this.getXCPDevice());

        return result;
    }

    public List<CCPDeviceT> getCCPDevice()
    {
        if (ccpDevice == null) {
            ccpDevice = new ArrayList<CCPDeviceT>();
        }
        return this.ccpDevice;
    }

    /**
     * Null is allowed; the getter then replaces it with a new empty list.
     */
    void setCCPDevice(List<CCPDeviceT> ccpDeviceList)
    {
        this.ccpDevice = ccpDeviceList;
    }

    public List<XCPDeviceT> getXCPDevice()
    {
        if (xcpDevice == null)
            xcpDevice = new ArrayList<XCPDeviceT>();
        return this.xcpDevice;
    }

    void setXCPDevice(List<XCPDeviceT> xcpDeviceList)
    {
        this.xcpDevice = xcpDeviceList;
    }

    /**
     * Returns the first device whose ID equals the config's ID, checking CCP devices before XCP
     * and skipping devices without an ID. Returns null when none matches.
     */
    public AbstractDeviceT findDevice (DeviceConfig deviceConfig)
    {
        for (AbstractDeviceT dev : getDevice()) {
            if (dev.getDeviceID() != null) {
                if (dev.getDeviceID().equals(deviceConfig.getDeviceID())) {
                    return dev;
                }
            }
        }

        return null;
    }
    /**
     * Stores the list as given; getTriggerList returns null until this is called.
     */
    public void initContext(ObservableList<Trigger> triggerList) {
        this.triggerList = triggerList;
    }

    public ObservableList<? extends Trigger> getTriggerList(){
        return triggerList;
    }

    /**
     * A null argument matches neither branch and fails with a NullPointerException from getClass
     * in the error message.
     */
    public void addDeviceT(AbstractDeviceT deviceT) {
        if( deviceT instanceof CCPDeviceT ){
            getCCPDevice().add((CCPDeviceT) deviceT);
        } else if( deviceT instanceof XCPDeviceT ){
            getXCPDevice().add((XCPDeviceT) deviceT);
        } else {
            throw new IllegalArgumentException(String.format("Unknown device type : %s", deviceT.getClass().getName()));
        }
    }

    /**
     * Removes every device with this ID from both lists, not just the first.
     */
    public void removeDeviceT(int deviceID) {
        removeDeviceConfig(getCCPDevice().iterator(), deviceID);
        removeDeviceConfig(getXCPDevice().iterator(), deviceID);
    }

    /**
     * The iterator's own remove avoids a ConcurrentModificationException during the loop. Each
     * matching device has cleanupListeners called on it before it leaves the list, and null
     * entries are skipped.
     */
    private void removeDeviceConfig(Iterator<? extends AbstractDeviceT> iter, int deviceID) {
        while (iter.hasNext()){
            final AbstractDeviceT current = iter.next();
            if( current != null ){
                if( current.getDeviceID() == deviceID ){
                    current.cleanupListeners();
                    iter.remove();
                }
            }
        }
    }

    /**
     * Forwards updateBeforeWriting to each device, CCP devices first.
     */
    public void updateBeforeWriting(){
        Iterator<? extends AbstractDeviceT> iter = getDevice().iterator();
        while (iter.hasNext()) {
            final AbstractDeviceT current = iter.next();
            current.updateBeforeWriting();
        }
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String value) {
        this.backupArchive = value;
    }

    public String getSchemaLocation() {
        return this.schemaLocation;
    }

    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_CCPXCP_MEASUREMENT;
    }

    public int getPackageId() {
        return this.packageId;
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    /**
     * The device classes name only the v02 and v03 factories, while this pipe-separated list names
     * four binding factories, v00 to v03. The JiBX runtime reads this list to find the bindings.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v00Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v01Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    /**
     * Looks up the unmarshaller registered under this class name and lets it fill this instance in
     * place.
     */
    @Override
    public void unmarshal(IUnmarshallingContext context) throws JiBXException
    {
        IUnmarshaller unmarshaller = context.getUnmarshaller(CCPXCPMeasurement.class.getName());
        unmarshaller.unmarshal(this, context);
    }

    @Override
    public String JiBX_getName()
    {
        return CCPXCPMeasurement.class.getName();
    }

    @Override
    public String JiBX_className()
    {
        return CCPXCPMeasurement.class.getName();
    }

    /**
     * Writes through the marshaller registered under the same class name that JiBX_getName and
     * JiBX_className both return.
     */
    @Override
    public void marshal(IMarshallingContext mctx) throws JiBXException
    {
        IMarshaller m = mctx.getMarshaller(CCPXCPMeasurement.class.getName());
        m.marshal(this, mctx);
    }
}
