/*
 * Presenter for actions without editable settings: it returns one blank JPanel, created on first
 * request and reused, and does not override the selection hooks.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;

import javax.swing.JPanel;

public final class ActionEmptyPresenter<T extends CTActionBase> extends ActionPresenterAbstract<T>{
    private JPanel panel;
    
    public ActionEmptyPresenter(T action) {
        super(action);
    }

    @Override
    public JPanel getActionPanel() {
        if(panel == null){
            panel = new JPanel();
        }
        return panel;
    }
}
