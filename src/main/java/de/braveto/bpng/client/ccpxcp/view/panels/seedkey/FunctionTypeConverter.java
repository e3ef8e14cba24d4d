package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.SeedKeyFunctionType;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts the seed and key function type 
 * from Integer to SeedKeyFunctionType and vice versa.
 */
public class FunctionTypeConverter extends Converter<Integer, SeedKeyFunctionType> {
    
    @Override
    public SeedKeyFunctionType convertForward(final Integer value) {
        return SeedKeyFunctionType.fromIntValue(value);
    }

    @Override
    public Integer convertReverse(final SeedKeyFunctionType value) {
        // A null function type would cause a NullPointerException here.
        return value.getIntValue();
    }
    
}
