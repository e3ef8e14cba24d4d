/*
 * Exposes a keep-awake flag as an editable property; writes go through the multi-channel
 * confirmation flow of the base class. A wake-up item, when present, overrides the flag. While
 * that item is wakeable and has wake-up enabled, reading the value or attempting a write forces
 * keep-awake to true, and canWrite reports false.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.KeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpItem;

import java.lang.reflect.InvocationTargetException;

import org.openide.util.NbBundle;

public class KeepAwakeProperty extends MultiChannelReadWriteProperty<Boolean> {

    public static final String NAME = "keepAwake";
    public static final String DISPLAY_NAME = NbBundle.getMessage(KeepAwakeProperty.class, "KeepAwakeChannelProperty.name");

    private final WakeUpItem wakeUpChannel;
    private final KeepAwakeItem keepAwakeChannel;

    public KeepAwakeProperty(WakeUpItem wakeUpChannel, KeepAwakeItem keepAwakeChannel) {
        super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME, keepAwakeChannel);
        this.wakeUpChannel = wakeUpChannel;
        this.keepAwakeChannel = keepAwakeChannel;
    }

    public KeepAwakeProperty(WakeUpAndKeepAwakeItem item) {
        // One item is used in both roles, for channels that carry their own wake-up and keep-awake
        // settings.
        this(item, item);
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        // Reading has a side effect: the stored flag is set to true before it is returned, so the
        // model and the displayed value agree.
        if (wakeUpChannel != null && wakeUpChannel.isWakeUp() && wakeUpChannel.isWakeable()) {
            keepAwakeChannel.setKeepAwake(true);
        }
        return keepAwakeChannel.isKeepAwake();
    }

    @Override
    protected boolean isConfigurationProhibited() {
        if (wakeUpChannel != null && wakeUpChannel.isWakeUp() && wakeUpChannel.isWakeable()) {
            keepAwakeChannel.setKeepAwake(true);
            return true;
        }
        return false;
    }

    @Override
    protected void setValueInternal(Boolean t) {
        if (keepAwakeChannel != null) {
            keepAwakeChannel.setKeepAwake(t);
        }
    }

    @Override
    public boolean canWrite() {
        if (wakeUpChannel != null && wakeUpChannel.isWakeable()) {
            // With a wakeable wake-up item, the property is writable only while wake-up is off.
            // Without such an item, or when it is not wakeable, it is always writable.
            return !wakeUpChannel.isWakeUp();
        }
        return true;
    }

    @Override
    protected String getSelectedValueName(Boolean value) {
        return value ? NbBundle.getMessage(KeepAwakeProperty.class, "BooleanProperty.on") : NbBundle.getMessage(KeepAwakeProperty.class, "BooleanProperty.off");
    }
}
