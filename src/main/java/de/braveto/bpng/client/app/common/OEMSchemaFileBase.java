package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.ConfigVariant;

/**
 * Base of the OEM schema files, whose elements are kept in one container per channel type.
 */
public abstract class OEMSchemaFileBase extends SchemaFileBase {

    public enum OEMChannelType {
        FLEXRAY_CHANNEL,
        FLEXRAY_COMMON,
        MOST25_CHANNEL,
        MOST25_FILTER,
        MOST150_CHANNEL,
        MOST150_FILTER,
        AI_COMMON,
        AI_CHANNEL,
        DI_COMMON,
        DI_CHANNEL,
        DO_CHANNEL
    }

    /**
     * Only hands the variant to SchemaFileBase; loading and parsing are left to subclasses.
     */
    protected OEMSchemaFileBase(ConfigVariant variant) {
        super(variant);
    }
}
