package de.braveto.bpng.client.app.util;

/**
 * CAN identifier types: standard (11 bit) and extended (29 bit).
 */
public enum CanType {

    STANDARD("standard", 0x07FF),
    EXTENDED("extended", 0x1FFFFFFF);

    private final String value;
    private final int maxId;

    CanType(final String value, final int maxId) {
        this.value = value;
        this.maxId = maxId;
    }

    public String xmlValue() {
        return value;
    }

    public int getMaxId() {
        return maxId;
    }

    /**
     * Returns null for an unknown or null string.
     */
    public static CanType convert(final String value) {
        for (final CanType inst : CanType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
}
