/*
 * Single-item deactivate action that passes the localized label and Boolean.FALSE to its
 * ActivationStateAction base.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import java.util.ResourceBundle;

/**
 * Action to deactivate a single selected item.
 */
public class DeactivateItemAction extends ActivationStateAction {
    
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateItemAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public DeactivateItemAction() {
        super(BUNDLE.getString("DeactivateChannelAction.contextMenu.deactivate.item"), Boolean.FALSE);
    }
    
}
