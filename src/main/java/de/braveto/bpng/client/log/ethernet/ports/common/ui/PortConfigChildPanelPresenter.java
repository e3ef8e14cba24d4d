package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanel;

import java.beans.PropertyChangeEvent;

import org.netbeans.validation.api.Problem;

/**
 * Common subclass for Presenters handling ethernet ports 
 * Generic problem: it does not know which filter panels are available for a CH,
 * therefore the config panel is explicitly used.
 *
 */
public class PortConfigChildPanelPresenter extends ConfigPanelPresenterSimple {
    
    private final PortConfigChildPanel panel;
    
    /**
     * Each filter panel re-runs validation whenever its validation problem changes, so panel
     * errors show up at once.
     */
    public PortConfigChildPanelPresenter(PortConfigChildPanel panel){
        super(panel);
        this.panel = panel;
        
        for(FilterPanel filterPanel : panel.getFilterPanels()){
            filterPanel.addPropertyChangeListener((PropertyChangeEvent pce) -> {
                if("validationProblem".equals(pce.getPropertyName())){
                    validateConfig();
                }
            });   
        }
    }


    @Override
    protected ConfigError validateConfigImpl() {
        
        for(FilterPanel filterPanel : panel.getFilterPanels()){
            Problem problem = filterPanel.getValidationProblem();
            if(problem != null){
                return ConfigError.create(problem);
            }
        }
        return ConfigError.NO_ERROR;
    }

 
}
