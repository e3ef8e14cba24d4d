/*
 * Base class for editable properties that may apply to several channels at once. The final
 * setValue runs a fixed sequence. First, the subclass may veto the write through
 * isConfigurationProhibited. Next, a confirmation dialog listing the affected channels is shown
 * when the item has more than one channel. Only then does setValueInternal store the value. The
 * single editor fires a change whenever the item reports a property change.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.ui.ConfigDialogsAccess;
import de.braveto.bpng.client.configmanager.api.interfaces.MultiChannelPropertyItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public abstract class MultiChannelReadWriteProperty<T> extends PropertySupport.ReadWrite<T> {

    private final MultiChannelPropertyItem propertyItem;

    private final MultiChannelReadWritePropertyEditor propertyEditor;


    protected MultiChannelReadWriteProperty(String name, Class<T> clazz, String displayName, String shortDescription, final MultiChannelPropertyItem propertyItem) {
        super(name, clazz, displayName, shortDescription);
        this.propertyItem = propertyItem;
        // propertyItem must be assigned before this call, because the editor constructor registers
        // its listener on it. The factory runs inside this constructor, before subclass fields are
        // set, so overrides may read such fields only later, in callbacks.
        this.propertyEditor = createMultiChannelReadWritePropertyEditor();
    }

    protected MultiChannelReadWritePropertyEditor createMultiChannelReadWritePropertyEditor() {
        return new MultiChannelReadWritePropertyEditor();
    }


    @Override
    public final PropertyEditor getPropertyEditor() {
        return propertyEditor;
    }

    protected abstract boolean isConfigurationProhibited();

    private boolean needsConfirmation() {
        return propertyItem.hasMultipleChannels();
    }

    protected abstract void setValueInternal(T t);

    @Override
    public final void setValue(T t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if (isConfigurationProhibited()) {
            return;
        }
        boolean ok = true;
        if (needsConfirmation()) {
            // A declined dialog leaves the value unchanged; items with a single channel are
            // written without asking.
            ok = showConfirmDialog(t);
        }
        if (ok) {
            setValueInternal(t);
        }
    }

    protected abstract String getSelectedValueName(T value);

    private String getAffectedChannels() {
        // Joins channel names with single spaces and no trailing separator: ["CAN1", "CAN2"] gives
        // "CAN1 CAN2", and an empty list yields no text.
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String s : propertyItem.getChannels()) {
            if (!first) {
                builder.append(" ");
            }
            first = false;
            builder.append(s);
        }
        return builder.toString();
    }

    private boolean showConfirmDialog(T value) {
        // The question text is filled with the property's display name, the subclass's label for
        // the new value and the space-separated channel list.
        return Lookup.getDefault().lookup(ConfigDialogsAccess.class).showConfirmConfigWarning(
            NbBundle.getMessage(MultiChannelReadWriteProperty.class, "MultiChannelReadWriteProperty.confirmDialog.question", getDisplayName(), getSelectedValueName(value),
                getAffectedChannels()));
    }

    protected class MultiChannelReadWritePropertyEditor extends PropertyEditorSupport {

        public MultiChannelReadWritePropertyEditor() {
            propertyItem.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    firePropertyChange();
                }
            });
        }


        @Override
        public boolean supportsCustomEditor() {
            return false;
        }
    }
}
