package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;

import java.util.EnumMap;

/**
 * Container to store TSLCascadeBusRangeValidator objects available per CascadingBusses type
 */
public class TSLCascadeBusRangeValidatorList {

    /**
     * Holds at most one validator per bus type.
     */
    private final EnumMap<CascadingBusses, TSLCascadeBusRangeValidator> internalMap = new EnumMap<>(CascadingBusses.class);

    /**
     * Add a validator instance for a concrete CascadingBusses type
     * @param validator  validator, stored under its CascadingBusses type
     */
    public void add(final TSLCascadeBusRangeValidator validator) {
        // A later validator for the same bus type replaces the earlier one.
        internalMap.put(validator.getType(), validator);
    }

    /**
     * Get the validator for a concrete validator type
     * @param type validator type to check
     * @return  Validator for type or null if type was never added
     */
    public TSLCascadeBusRangeValidator getValidatorForChannelType(final CascadingBusses type) {
        if(internalMap.containsKey(type)) {
            return internalMap.get(type);
        } else {
            return null;
        }
    }
}
