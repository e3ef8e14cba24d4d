/*
 * Context action that sets the selected activatable items active, labelled from the package
 * Bundle, and enabled only while some item is inactive.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import java.util.ResourceBundle;

public class ActivateItemAction extends ActivationStateAction {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
        ActivateItemAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public ActivateItemAction() {
        super(BUNDLE.getString("ActivateChannelAction.contextMenu.activate.item"), true);
    }
}
