/*
 * Immutable record of one import message, holding its severity, text, category and the A2L module
 * it concerns. The PROP_ constants give the property names for the category and module values.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import org.netbeans.validation.api.Severity;

public class ImportInfoEntry {
    public static final String PROP_CATEGORY = "category";
    public static final String PROP_A2L_MODULE = "a2lModule";

    private final Severity severity;
    private final String message;
    private final ImportInfo.Category category;
    private final String a2lModule;

    /**
     * Stores all four values exactly as passed, with no checks, so any of them may be null.
     */
    public ImportInfoEntry(Severity s, String m, ImportInfo.Category category, String a2lModule) {
        severity = s;
        message = m;
        this.category = category;
        this.a2lModule = a2lModule;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public ImportInfo.Category getCategory() {
        return category;
    }

    public String getA2lModule() {
        return a2lModule;
    }
}
