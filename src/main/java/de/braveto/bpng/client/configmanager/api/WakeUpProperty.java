/*
 * Exposes a channel's wake-up flag as a Boolean read-write property bound to a WakeUpItem. Reads
 * go to isWakeUp and writes go to setWakeUp. A null item makes the property read-only and reads as
 * false. Configuration is never prohibited, and values are shown as localized on/off text.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpItem;

import java.lang.reflect.InvocationTargetException;

import org.openide.util.NbBundle;

public class WakeUpProperty extends MultiChannelReadWriteProperty<Boolean> {

    public static final String NAME = "wakeUp";
    public static final String DISPLAY_NAME = NbBundle.getMessage(WakeUpProperty.class, "WakeUpProperty.name");

    private final WakeUpItem wakeUpChannel;

    public WakeUpProperty(final WakeUpItem wakeUpChannel) {
        // The same localized "WakeUpProperty.name" text is passed twice, and it is also the text
        // held in DISPLAY_NAME.
        super(NAME, Boolean.class, NbBundle.getMessage(WakeUpProperty.class, "WakeUpProperty.name"),
                NbBundle.getMessage(WakeUpProperty.class, "WakeUpProperty.name"), wakeUpChannel);
        this.wakeUpChannel = wakeUpChannel;
    }

    @Override
    public boolean canWrite() {
        // Without an item there is nothing to write to, which matches getValue returning false and
        // setValueInternal doing nothing.
        return wakeUpChannel != null;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return (wakeUpChannel==null) ? false : wakeUpChannel.isWakeUp();
    }

    @Override
    protected void setValueInternal(Boolean t) {
        if (wakeUpChannel!=null)
            wakeUpChannel.setWakeUp(t);
    }

    @Override
    protected boolean isConfigurationProhibited() {
        return false;
    }

    @Override
    protected String getSelectedValueName(Boolean value) {
        // Auto-unboxing requires a non-null value, because a null Boolean would throw
        // NullPointerException here.
        return value?
                NbBundle.getMessage(WakeUpProperty.class, "BooleanProperty.on"):
                NbBundle.getMessage(WakeUpProperty.class, "BooleanProperty.off");
    }
}
