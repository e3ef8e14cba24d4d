/*
 * Exposes a Trigger's event display text as a read-only NetBeans node property named "event", with
 * its localized label and description loaded from this class's resource bundle.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public class CTEventProperty extends PropertySupport.ReadOnly<String> {
        public static final String NAME = "event";
        /**
         * Looked up once, when the class is initialized, and shared by every instance built with
         * the one-argument constructor.
         */
        public static final String DISPLAY_NAME = NbBundle.getMessage(CTEventProperty.class, "CTEventProperty.displayName");
        private static final String SHORT_DESC = NbBundle.getMessage(CTEventProperty.class, "CTEventProperty.shortDesc");
        private final Trigger ct;

        public CTEventProperty(Trigger ct,
                String displayName,
                String shortDescription) {
            super(NAME, String.class, displayName, shortDescription);
            this.ct = ct;
        }

        public CTEventProperty(Trigger ct) {
            this(ct, DISPLAY_NAME, SHORT_DESC);
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // Read from the trigger on each call, so the property shows the trigger's current text
            // rather than a copy taken at construction.
            return ct.getEventDisplayText();
        }
    }
