/*
 * Connects an ActionDigitalOut to an ActionDigitalOutPanel built lazily on first request. The
 * panel's status and the channel box selection are bound two-way to the action, the box items come
 * from the action's channel list, and the channel box is registered once with the shared
 * validation group. The validator is enabled only while the panel is selected, so a hidden panel
 * takes no part in validation.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.ui.ValidationGroup;

public class ActionDigitalOutPresenter extends ActionPresenterAbstract<ActionDigitalOut> {
    
    private ActionDigitalOutPanel panel;
    private final ValidationGroup valGroup;
    private final SwitchableValidator<ComboBoxModel> channelValidator;
    private final ConfigurationUIService uiService;
    
    public ActionDigitalOutPresenter(ActionDigitalOut action, CTUIContext context) {
        super(action);
        this.valGroup = context.getValidationGroup();
        this.channelValidator = new SwitchableValidator<>(new ComboBoxNotEmptyValidator());
        this.uiService = context.getUiService();
    }

    @Override
    public JPanel getActionPanel() {
        // Panel, bindings and validator registration are created once; later calls return the same
        // panel.
        if(panel == null){
            panel = new ActionDigitalOutPanel();
            initBindings(panel, getAction());
            valGroup.add(panel.getChannelBox(), channelValidator);
        }
        return panel;
    }

    @Override
    public void onPanelSelected() {
        channelValidator.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        channelValidator.setEnabled(false);
    }  
    
    /**
     * Status binds through the shared name "status"; the channel list fills the box in one
     * direction only, while the action's channel property and the box's selectedItem follow each
     * other both ways. bind() copies the action's current values into the panel, and the box then
     * gets a context menu from GoToComboBoxItemController.
     */
    private void initBindings(ActionDigitalOutPanel panel, ActionDigitalOut action) {
        BindingGroup group = new BindingGroup();
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                action, 
                BeanProperty.create(ActionDigitalOut.PROP_STATUS), 
                panel, 
                BeanProperty.create(ActionDigitalOutPanel.PROP_STATUS)));
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, 
                action.getChannels(), 
                panel.getChannelBox()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                action, 
                BeanProperty.create(ActionDigitalOut.PROP_CHANNEL), 
                panel.getChannelBox(), 
                BeanProperty.create("selectedItem")));
        group.bind();
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(uiService);
        goTo.initContextMenu(panel.getChannelBox());
    }   
}
