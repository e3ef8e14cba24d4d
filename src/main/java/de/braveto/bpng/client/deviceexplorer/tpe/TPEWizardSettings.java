package de.braveto.bpng.client.deviceexplorer.tpe;

/**
 * Keys for entries stored in the TPE wizard's settings.
 */
public class TPEWizardSettings {

    /** the key of the wizard settings entry holding the BPNG client */
    public final static String SETTINGS_BPNG_CLIENT = "bpngClient"; //NOI18N

}
