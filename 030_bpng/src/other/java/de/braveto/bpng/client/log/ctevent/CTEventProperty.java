/*
 * A read-only NetBeans node property named "event" that shows a Trigger's event display text.
 * getValue asks the trigger on every call, so the shown text follows later changes to the trigger.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.Trigger;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class CTEventProperty extends PropertySupport.ReadOnly<String> {

    public static final String NAME = "event"; // NOI18N

    /**
     * Both the display name and the short description are loaded from this class's resource bundle
     * once, when the class is initialized.
     */
    public static final String DISPLAY_NAME = NbBundle.getMessage(
            CTEventProperty.class, "CTEventProperty.displayName"); // NOI18N
    private static final String SHORT_DESC = NbBundle.getMessage(
            CTEventProperty.class, "CTEventProperty.shortDesc"); // NOI18N
    private final Trigger ct;


    public CTEventProperty(Trigger ct, String displayName, String shortDescription) {
        super(NAME, String.class, displayName, shortDescription);
        this.ct = ct;
    }

    /**
     * Uses the bundle-loaded display name and short description.
     */
    public CTEventProperty(Trigger ct) {
        this(ct, DISPLAY_NAME, SHORT_DESC);
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return ct.getEventDisplayText();
    }
}
