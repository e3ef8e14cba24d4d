package de.braveto.bpng.client.log.tty.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Root of a TTY configuration file. Marshalling to and from XML goes through the JiBX binding
 * factory named in JiBX_bindingList.
 */
public class TTYConfiguration implements ConfigRoot,IUnmarshallable,IMarshallable {
    public TTYConfiguration() {
        // Constructing with a default channel means TTYInterface is non-null after construction,
        // though setTTYInterface can still replace it.
        setTTYInterface(new TtyChannelConfig());
    }

    //FIXME: Should also be on TTY
    private TtyChannelConfig TTYInterface;

    private String backupArchive;
    private String schemaLocation;

    public TtyChannelConfig getTTYInterface() {
        return TTYInterface;
    }

    /**
     * Pushes this object's current packageId into the new channel so both agree. Passing null
     * throws a NullPointerException here.
     */
    public final void setTTYInterface(TtyChannelConfig TTYInterface) {
        this.TTYInterface = TTYInterface;
        //FIXME : For better readability in Config Editor the PackgaId should not set by number but by reference to the package
        this.TTYInterface.setPackageId(packageId);
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public String getSchemaLocation() {
        return schemaLocation;
    }

    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TTY;
    }

    /**
     * Obtain package-Id
     *
     * @return content of field packageId
     */
    public int getPackageId() {
        return packageId;
    }

    private int packageId;

    /**
     * Keeps the channel's package id in step with this one. The null check covers the case where
     * setPackageId runs before a channel is assigned.
     */
    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
        //FIXME : For better readability in Config Editor the PackgaId should not set by number but by reference to the package
        if (TTYInterface!=null) {
            TTYInterface.setPackageId(packageId);
        }
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tty.JiBX_bindingFactory|";

    @Override
    public void unmarshal(IUnmarshallingContext JiBX_ctx) throws JiBXException
    {
        // The unmarshaller is looked up by this class's fully qualified name, so renaming or
        // moving the class needs the binding to change as well.
        JiBX_ctx.getUnmarshaller("de.braveto.bpng.client.log.tty.model.TTYConfiguration").unmarshal(this,JiBX_ctx);
    }
    public String JiBX_getName() { return "de.braveto.bpng.client.log.tty.model.TTYConfiguration"; }

    @Override
    public void marshal(IMarshallingContext JiBX_ctx) throws JiBXException
    {
        JiBX_ctx.getMarshaller("de.braveto.bpng.client.log.tty.model.TTYConfiguration").marshal(this,JiBX_ctx);
    }
}
