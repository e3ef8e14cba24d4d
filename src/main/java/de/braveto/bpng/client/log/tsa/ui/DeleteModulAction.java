/*
 * Shared context-menu action that removes one module from its configuration. TSANode supplies the
 * module and configuration through setProperties before returning it.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.awt.event.ActionEvent;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

public class DeleteModulAction extends SystemAction{
    
    private TSAConfiguration tsaConfig;
    private TSAModule tsaModule;

    void setProperties(TSAModule tsaModule, TSAConfiguration tsaConfig){
        this.tsaModule = tsaModule;
        this.tsaConfig = tsaConfig;
    }
    
    @Override
    public String getName() {
        StringBuilder sb = new StringBuilder();
        // Needs setProperties first, because the label quotes the module's name.
        sb.append("Modul \"").append(tsaModule.getName()).append("\"").append(" löschen");
        return sb.toString();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // List.remove(Object) matches by equality and leaves the list unchanged if the module is
        // no longer in it.
        tsaConfig.getTSAModuleList().remove(tsaModule);
    }
}
