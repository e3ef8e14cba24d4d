/*
 * Creates a general presenter with a new GeneralPanel; it is the public way to reach the
 * package-private presenter constructor.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;

import org.netbeans.validation.api.ui.ValidationGroup;

public class GeneralPresenterFactory {

    public GeneralPresenter createPresenter(CCPXCPModel model, ValidationGroup valGroup) {
        return new GeneralPresenter(model, valGroup, new GeneralPanel());
    }
}
