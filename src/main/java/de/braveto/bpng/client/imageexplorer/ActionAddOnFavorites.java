/*
 * Supplies one shared action whose display name comes from the resource bundle and which calls the
 * inherited addToFavorites when performed.
 */
package de.braveto.bpng.client.imageexplorer;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ActionAddOnFavorites extends ActionAdd {

    /**
     * Created once when the class loads, so every getDefault call returns this same object.
     */
    private static final ActionAddOnFavorites instance = new ActionAddOnFavorites();

    public static ActionAddOnFavorites getDefault() {
        return instance;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(ActionAddOnFavorites.class, "ACT_AddOnFavoritesNode");
    }

    @Override
    protected void performAction(final Node[] activatedNodes) {
        // The selected nodes are not passed on.
        addToFavorites();
    }
}
