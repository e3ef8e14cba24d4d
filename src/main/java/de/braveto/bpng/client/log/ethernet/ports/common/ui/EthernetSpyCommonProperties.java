/*
 * Holds the common Ethernet spy settings for one package: its package id and a flag for filtering
 * frames to the CPU. It also reports, through the spy context, whether the loaded configuration
 * version supports these settings. Instances are built either directly from an EthernetSpyContext
 * or, during JiBX unmarshalling, from that context's user context. Changes to the CPU filter flag
 * are announced to registered PropertyChangeListeners.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.NameItem;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyContext;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IUnmarshallingContext;

public class EthernetSpyCommonProperties implements EthernetSpyCommonInterface, NameItem {

    /**
     * Created with this object as the event source, so listeners receive this instance from
     * getSource.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean filterFramesToCpu = false;

    /**
     * Taken from the spy context at construction; setPackageId later overrides it without firing
     * any event.
     */
    private int packageId;

    private final EthernetSpyContext spyContext;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v8Factory|";

    /**
     * Unmarshalling factory: the context's user context must already hold an EthernetSpyContext,
     * otherwise the cast throws ClassCastException.
     */
    public static EthernetSpyCommonProperties createEmptySpyCommonProperties(IUnmarshallingContext context) {
        return new EthernetSpyCommonProperties((EthernetSpyContext) context.getUserContext());
    }

    public static EthernetSpyCommonProperties createEmptySpyCommonProperties(EthernetSpyContext context) {
        return new EthernetSpyCommonProperties(context);
    }

    public EthernetSpyCommonProperties(EthernetSpyContext spyContext) {
        this.spyContext = spyContext;
        // The context must be non-null, because it is dereferenced here and again in
        // isEthernetSpyCommonSupported.
        this.packageId = spyContext.getPackageId();
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setFilterFramesToCpu(boolean filterFramesToCpu) {
        final boolean oldValue = this.filterFramesToCpu;
        this.filterFramesToCpu = filterFramesToCpu;
        // PropertyChangeSupport skips notification when the old and new flags are equal. Listeners
        // must match this exact property name string.
        pcs.firePropertyChange("filerframestocpu", oldValue, this.filterFramesToCpu);
    }

    public boolean isFilterFramesToCpu() {
        return filterFramesToCpu;
    }

    public boolean isEthernetSpyCommonSupported() {
        // True when the context's config version equals or exceeds CLIENT_CONFIG_VERSION_9_2_7,
        // and false for older configurations.
        return spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_7);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getName() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
