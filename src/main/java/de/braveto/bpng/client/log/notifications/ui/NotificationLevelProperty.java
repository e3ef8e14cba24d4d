/*
 * Exposes one bus's notification level as an editable NetBeans property, read from and written to
 * a shared NotificationLevelConfig. Its property editor offers the available levels as a fixed
 * choice list and shows the current level as text. It parses entered text back into a level
 * through NotificationLevel.fromString.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.log.notifications.model.NotificationBus;
import de.braveto.bpng.client.log.notifications.model.NotificationLevel;
import de.braveto.bpng.client.log.notifications.model.NotificationLevelConfig;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class NotificationLevelProperty extends PropertySupport.ReadWrite<NotificationLevel> {

    /**
     * Read from the bundle once at class load and used as the name, display name and short
     * description.
     */
    public static final String NAME = NbBundle.getMessage(NotificationLevelProperty.class, "NotificationLevelProperty.displayColName.text");
    private final NotificationBus bus;
    private final NotificationLevelConfig config;

    public NotificationLevelProperty(NotificationBus bus, NotificationLevelConfig config) {
        super(NAME, NotificationLevel.class, NAME, NAME);
        this.bus = bus;
        this.config = config;
    }

    @Override
    public NotificationLevel getValue() throws IllegalAccessException, InvocationTargetException {
        // Asks the config for this bus on every call, so the value follows changes made elsewhere.
        return config.getLevelForBus(bus);
    }

    @Override
    public void setValue(NotificationLevel t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        config.setLevelToBus(t, bus);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public String[] getTags() {
                // Returning tags makes the property sheet show a drop-down of level names instead
                // of a free text field.
                List<String> levelList = getLevelList();
                return levelList.toArray(new String[levelList.size()]);
            }
            
            private List<String> getLevelList() {
                List<String> result = new ArrayList<>();
                // Names come from toString, the same form getAsText returns.
                for (NotificationLevel level : NotificationLevel.getAvailableLevels()) {
                    result.add(level.toString());
                }
                return result;
            }

            @Override
            public String getAsText() {
                return config.getLevelForBus(bus).toString();
            }

            @Override
            public void setAsText(String modeStr) {
                // A null result from fromString is rejected with IllegalArgumentException, so
                // nothing is stored.
                NotificationLevel level = NotificationLevel.fromString(modeStr);

                if (level != null) {
                    // Inside this anonymous editor, setValue resolves to the inherited
                    // PropertyEditorSupport method taking Object. The level is therefore stored on
                    // the editor rather than passed to the config directly.
                    setValue(level);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        };
    }
}
