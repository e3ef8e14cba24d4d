package de.braveto.bpng.client.deviceexplorer.tpe;

/**
 * Base class of the TPE wizard panels, holding the manager they share.
 */
public abstract class TPEWizardPanel {

    /**
     * Shared by all panels of one wizard run so each step sees the same connection and decision.
     */
    protected final TPEWizardManager manager;

    protected TPEWizardPanel(TPEWizardManager manager) {
        this.manager = manager;
    }

}
