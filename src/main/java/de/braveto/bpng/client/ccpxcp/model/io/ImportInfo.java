/*
 * Collects the messages and devices produced by an import, and each message carries a severity, a
 * category and the name of the module being read.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class ImportInfo {
    private static final Logger LOG = Logger.getLogger(ImportInfo.class.getName());
    private final List<ImportInfoEntry> infoEntries = new ArrayList<ImportInfoEntry>();
    private final List<AbstractDeviceT> importDevices = new ArrayList<AbstractDeviceT>();
    /**
     * Stamped on each entry added through the three-argument addEntry, so setA2lModule must be
     * called before the entries for a module are added.
     */
    private String a2lModule = "";

    public void addEntry(Severity severity, String message, Category category) {
        addEntry(new ImportInfoEntry(severity, message, category, a2lModule));
    }

    public void addEntry(ImportInfoEntry entry) {
        // Each entry is logged at INFO level as it is stored.
        LOG.log(Level.INFO, "New A2L Import info: \"{0}\", Severity: \"{1}\", category: \"{2}\", module: \"{3}\"", new Object[]{
            entry.getMessage(), entry.getSeverity(), entry.getCategory(), entry.getA2lModule()});
        infoEntries.add(entry);
    }

    public void addImportDevice(AbstractDeviceT device) {
        importDevices.add(device);
    }

    public List<AbstractDeviceT> getImportDevices() {
        // Returns the live list; changes made by the caller show up in this object.
        return importDevices;
    }

    public boolean isEmpty() {
        // Only messages count here; an info that holds devices but no messages is still empty.
        return infoEntries.isEmpty();
    }

    public Collection<ImportInfoEntry> getEntries() {
        return infoEntries;
    }

    /**
     * Returns a new object holding this object's entries and devices followed by those of the
     * argument; neither input changes, and the result's module name starts empty.
     */
    public ImportInfo mergeWith(ImportInfo importInfo) {
        ImportInfo result = new ImportInfo();
        result.infoEntries.addAll(infoEntries);
        result.importDevices.addAll(importDevices);
        result.infoEntries.addAll(importInfo.infoEntries);
        result.importDevices.addAll(importInfo.importDevices);
        return result;
    }

    /**
     * Each category reads its display name and short description from the bundle once, when the
     * enum is first loaded.
     */
    public enum Category {
        A2L_ERROR("ImportInfo.Category.a2lError.displayName",
                "ImportInfo.Category.a2lError.shortDesc"),
        ECU_CONSTRAINT("ImportInfo.Category.ecuConstraint.displayName",
                "ImportInfo.Category.ecuConstraint.shortDesc"),
        LOGGER_CONSTRAINT("ImportInfo.Category.loggerConstraint.displayName",
                "ImportInfo.Category.loggerConstraint.shortDesc"),
        LICENSE_CONSTRAINT("ImportInfo.Category.licenseConstraint.displayName",
                "ImportInfo.Category.licenseConstraint.shortDesc"),
        ETAS_EXPERIMENT("ImportInfo.Category.etasExperiment.displayName",
                "ImportInfo.Category.etasExperiment.shortDesc");
        private final String displayName;
        private final String shortDesc;

        private Category(String dispNameKey, String shortDescKey) {
            displayName = NbBundle.getMessage(ImportInfo.class, dispNameKey);
            shortDesc = NbBundle.getMessage(ImportInfo.class, shortDescKey);
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        @Override
        public String toString() {
            return getDisplayName();
        }
    }

    public void setA2lModule(String a2lModule) {
        this.a2lModule = a2lModule;
    }
}
