/*
 * Adapts an AUTOSAR 4 I-signal to AutosarSignal by deriving its physical properties from objects
 * it references in an AutosarDB. Factor, offset, unit and value table come from a compu method.
 * Min, max, and through min the signedness, come from data constraints. Both are reached through a
 * SW-DATA-DEF-PROPS-CONDITIONAL entry, taken from the signal itself or, when that entry lacks the
 * needed reference, from the referenced system signal. Unresolved data gives defaults: factor 1.0,
 * offset 0.0, min 0, max positive infinity, empty unit and a null value table. isSupported rejects
 * signals whose system signal is missing or has dynamic length.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ISignalAr4 extends ISignal implements AutosarSignal {

    private static final Logger LOG = Logger.getLogger(ISignalAr4.class.getName());

    /**
     * The length stays 0 until it is set, and isValid treats 0 or any negative value as invalid.
     */
    private int length = 0;
    /**
     * Entries are kept in the order they were added. Lookups only ever use the first one.
     */
    private final List<SwDataDefPropsConditional> swDataDefPropsConditionalList = new ArrayList<>();

    @Override
    public FormatType getFormatType(final AutosarDB autosarDB) {
        // The format type does not depend on the database and is always decimal.
        return FormatType.DECIMAL;
    }

    @Override
    public int getLength() {
        return this.length;
    }

    /**
     * @param length parameter.
     */
    public void setLength(final int length) {
        this.length = length;
    }

    @Override
    public double getMax(final AutosarDB autosarDB) {
        final DataConstr dataConstr = this.getDataConstr(autosarDB);

        if (dataConstr == null) {
            // Without data constraints the signal is treated as unbounded above.
            return Double.POSITIVE_INFINITY;
        } else {
            return dataConstr.getMax();
        }
    }

    @Override
    public double getMin(final AutosarDB autosarDB) {
        final DataConstr dataConstr = this.getDataConstr(autosarDB);

        if (dataConstr == null) {
            // A missing constraint gives a min of 0, which getValueType then reads as UNSIGNED.
            return 0;
        } else {
            return dataConstr.getMin();
        }
    }

    @Override
    public ValueType getValueType(final AutosarDB autosarDB) {
        // Signedness depends only on min, and max plays no part. A min of 0, or no constraints at
        // all, gives UNSIGNED; a min of -128 gives SIGNED.
        return this.getMin(autosarDB) >= 0 ? ValueType.UNSIGNED : ValueType.SIGNED;
    }

    @Override
    public double getFactor(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);

        if (compuMethod != null) {
            return compuMethod.getInternalToPhysFactor();
        } else {
            return 1.0;
        }
    }

    @Override
    public double getOffset(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);

        if (compuMethod != null) {
            return compuMethod.getInternalToPhysOffset();
        } else {
            return 0.0;
        }
    }

    @Override
    public String getUnit(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);

        if (compuMethod != null) {
            return compuMethod.getUnitDisplayName(autosarDB);
        } else {
            return "";
        }
    }

    @Override
    public DBValueDescTable getValueTable(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);

        if (compuMethod != null) {
            return compuMethod.getInternalToPhysValueDescTable();
        } else {
            // The method returns null, not an empty table, when no compu method resolves, so
            // callers must check for null.
            return null;
        }
    }

    @Override
    public boolean isValid() {
        // Base validity and a positive length are both required.
        return super.isValid() && this.length > 0;
    }

    /**
     * The missing system signal is checked first, so isDynamicLength is never called on null. Each
     * rejection writes one WARNING naming the signal.
     */
    public boolean isSupported(AutosarDB autosarDB) {
        SystemSignalAr4 systemSignal = autosarDB.get(this.getSystemSignalRef(), SystemSignalAr4.class);

        if (systemSignal == null) {
            ISignalAr4.LOG.log(Level.WARNING, "I-SIGNAL \"{0}\" not supported: SYSTEM-SIGNAL \"{1}\" is missing",
                    new Object[]{this.getIdentifier(), this.getSystemSignalRef()});
            return false;
        }
        if (systemSignal.isDynamicLength()) {
            ISignalAr4.LOG.log(Level.WARNING, "I-SIGNAL \"{0}\" not supported: Dynamic length signals not supported yet",
                    this.getIdentifier());
            return false;
        }
        return true;
    }

    @ParserXmlAdd
    public void addSwDataDefPropsConditional(SwDataDefPropsConditional props) {
        this.swDataDefPropsConditionalList.add(props);
    }

    /**
     * @return returns the swDataDefPropsConditionalList
     */
    public List<SwDataDefPropsConditional> getSwDataDefPropsConditionalList() {
        // This returns the internal list itself, not a copy, so a caller's changes alter later
        // compu method and constraint lookups.
        return swDataDefPropsConditionalList;
    }

    /**
     * A compu method is returned only if the chosen props entry carries a compu method reference
     * and that reference resolves. A reference that does not resolve is logged at INFO and gives
     * null.
     */
    private CompuMethod getCompuMethod(final AutosarDB autosarDB) {
        final SwDataDefPropsConditional swDataDefPropsConditional
                = this.getSwDataDefPropsConditional(autosarDB, SwDataDefPropsConditional.ParameterType.COMPU_METHOD);

        // The entry may belong to the system signal rather than this signal, so its reference is
        // checked again here.
        if (swDataDefPropsConditional != null && swDataDefPropsConditional.containsCompuMethodRef()) {
            CompuMethod compuMethod = autosarDB.get(swDataDefPropsConditional.getCompuMethodRef(), CompuMethod.class);
            if (compuMethod != null) {
                return compuMethod;
            } else {
                ISignalAr4.LOG.log(Level.INFO, "Cannot resolve compu method ref \"{0}\"",
                        swDataDefPropsConditional.getCompuMethodRef());
            }
        }

        return null;
    }

    /**
     * Unlike getCompuMethod, a constraint reference that does not resolve is passed on without
     * logging.
     */
    private DataConstr getDataConstr(final AutosarDB autosarDB) {
        final SwDataDefPropsConditional swDataDefPropsConditional = this.getSwDataDefPropsConditional(autosarDB,
                SwDataDefPropsConditional.ParameterType.DATA_CONSTRAINTS);

        if (swDataDefPropsConditional != null && swDataDefPropsConditional.containsDataConstrRef()) {
            final DataConstr dataConstr
                    = autosarDB.get(swDataDefPropsConditional.getDataConstraintsRef(), DataConstr.class);

            return dataConstr;
        }

        return null;
    }

    /**
     * This method takes the first entry of this signal's own list and checks it for the requested
     * reference. If the reference is missing, or the list is empty, it replaces the entry with the
     * first entry of the system signal's list, when the system signal resolves. The replacement
     * may also lack the reference, so callers check again. For example, if the own entry has a
     * compu method ref but no constraints ref, a COMPU_METHOD lookup stays local while a
     * DATA_CONSTRAINTS lookup moves to the system signal.
     */
    private SwDataDefPropsConditional getSwDataDefPropsConditional(final AutosarDB autosarDB,
                                                                   final SwDataDefPropsConditional.ParameterType requiredParameter) {
        SwDataDefPropsConditional result = this.getSwDataDefPropsConditionalFromList(this.swDataDefPropsConditionalList,
                this.getIdentifier());

        boolean parameterFound = false;
        if (result != null) {
            switch (requiredParameter) {
                case BASE: {
                    // BASE counts as found only if the base type reference is non-null and
                    // non-empty.
                    parameterFound = result.getBaseTypeRef() != null && !result.getBaseTypeRef().isEmpty();
                    break;
                }
                case COMPU_METHOD: {
                    parameterFound = result.containsCompuMethodRef();
                    break;
                }
                case DATA_CONSTRAINTS: {
                    parameterFound = result.containsDataConstrRef();
                    break;
                }
            }
        }
        // This branch is also reached when the signal's own list is empty and result is null. If
        // the system signal does not resolve, the own entry, or null, is returned unchanged.
        if (!parameterFound) {
            final SystemSignalAr4 systemSignal = autosarDB.get(this.getSystemSignalRef(), SystemSignalAr4.class);
            if (systemSignal != null) {
                result = this.getSwDataDefPropsConditionalFromList(systemSignal.getSwDataDefPropsConditionalList(),
                        systemSignal.getIdentifier());
            }
        }

        return result;
    }

    /**
     * An empty list gives null. More than one entry logs a WARNING with the given identifier, and
     * the first entry is used.
     */
    private SwDataDefPropsConditional getSwDataDefPropsConditionalFromList(
            final List<SwDataDefPropsConditional> swDataDefPropsConditionalList, final String identifier) {
        if (swDataDefPropsConditionalList.isEmpty()) {
            return null;
        } else {
            if (swDataDefPropsConditionalList.size() > 1) {
                ISignalAr4.LOG.log(Level.WARNING, "Multiple SW-DATA-DEF-PROPS-CONDITIONAL found for \"{0}\". Using first entry", identifier);
            }
            return swDataDefPropsConditionalList.get(0);
        }
    }

}
