/*
 * Builds the Beans Binding links between one Ethernet port channel, its setting group and the
 * fields of a PortConfigChildPanel. Subclasses call the add* methods to pick which widgets are
 * wired up, then call bind(). Most bindings collect in one shared group; the filter binder writes
 * into the same group. Name and bus-spec bindings live in separate groups, so the bus-spec check
 * box can handle them apart from the rest. Some widgets, such as the speed description and the
 * port names, cannot be expressed as bindings, so property change listeners keep them current.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.binding.InvertBooleanConverter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.BroadRReachEthernetPort;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEVariantInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterBinder;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanel;
import de.braveto.bpng.client.log.ethernet.filter.ui.VlanHexDecRadioButtonPanel;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.SocketType;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * A generalized common class containing things used to handle ports.
 * 
 *
 * @param <T> The Channel class represented in this ui.
 */
public abstract class PortConfigChildPanelBaseBindings <T extends PortChannel, S extends EthernetPortSettingGroup<T>> implements FilterBinder.FilterBinderBinder {
    
    /**
     * Main binding group that most add* methods fill and bind() activates; the filter binder is
     * constructed with it, so filter bindings are activated here too.
     */
    private final BindingGroup group = new BindingGroup();
    /**
     * Kept apart from group and handed, together with nameBinding, to the bus-spec check box
     * action listener; bind() does not bind it.
     */
    private final BindingGroup busSpecBinding = new BindingGroup();
    private final BindingGroup nameBinding = new BindingGroup();
    /**
     * Must be declared after group, because field initializers run in order and the binder needs
     * the group instance.
     */
    private final FilterBinder filterBinder = new FilterBinder(group);
    
    protected final PortChannelContext<T, S> portChannelContext;
    private final PortConfigChildPanel panel;

    protected PortConfigChildPanelBaseBindings(PortChannelContext<T, S> portChannelContext, PortConfigChildPanel panel) {
        this.portChannelContext = portChannelContext;
        this.panel = panel;
    }
    
    protected final BindingGroup getBindingGroup(){
        return group;
    }
    
    protected final FilterBinder getFilterBinder(){
        return filterBinder;
    }
    
    protected T getPortChannel(){
        return portChannelContext.getChannel();
    }
    
    protected S getGroup(){
        return portChannelContext.getGroup();
    }

    public PortConfigChildPanel getPanel() {
        return panel;
    }
    
    
    /**
     * Runs on any property change of the check box, not just selection; it only ever disables link
     * management when the channel is inactive and never re-enables it.
     */
    public final void addActiveBinding(){
        DefaultBindingFactory.createActiveBinding(group, (PortChannel)getPortChannel(), panel.getActiveCheckBox());
        panel.getActiveCheckBox().addPropertyChangeListener(pce -> {
            if (!portChannelContext.getChannel().isActive())  {
                getPanel().getLinkManagementCheckBox().setEnabled(false);
            }
        });
    }
        
    /**
     * Also wires up the bus-spec combo box, so the name field and the bus-spec selection are
     * always set up together.
     */
    protected final void addNameBinding(boolean addChannelNameValidator){
        DefaultBindingFactory.createNameBinding(nameBinding, (PortChannel) getPortChannel(), panel.getNameField(), addChannelNameValidator);
        addBusSpecNameBinding();
    }
    
    public void addPortNameBinding(){
        // The port name depends on more than one channel property, so a listener rewrites it on
        // each relevant change instead of a single binding.
        getPortChannel().addPropertyChangeListener((PropertyChangeEvent evt) -> {
            switch (evt.getPropertyName()) {
                case "portLabel":
                case "miiLogging":
                    //ports may have a peer label
                    getPanel().setPortName(getPortChannel());
                    break;
                case "linkManagement":
                    getPanel().getLinkManagementCheckBox().setSelected((Boolean)evt.getNewValue());
                    break;
                case "linkManagementActivated":
                    // Link management is enabled exactly when the speed box is hidden, whatever
                    // the new value of the event.
                    getPanel().getLinkManagementCheckBox().setEnabled(!getPanel().getSpeedBox().isVisible());
                    break;
            }
        });
        // Sets the label once now, because the listener only reacts to later changes.
        getPanel().setPortName(getPortChannel());
    }
    
    
    public void addChannelNoBinding(){
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), BeanProperty.create("ethernetChannelStr"), 
                getPanel().getChannelNoDesc(), BeanProperty.create("text")));
    }
    
    private void addBusSpecNameBinding(){
        List<BusSpecDefinition> buslistConfigEntries;

        // When no bus spec is available the list stays empty and the combo box model gets nothing,
        // but the bindings and listeners below are still created on that empty list.
        if(this.portChannelContext.getBusSpec().isAvailable()){
            buslistConfigEntries = this.portChannelContext.getBusSpec().getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET_SPY);
            ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).addElements(buslistConfigEntries);
        }
        else{
            buslistConfigEntries = new ArrayList<>();
        }
       //create bindings for checkbox and combobox, add listeners for config manager:
        DefaultBindingFactory.createBusSpecBinding(busSpecBinding, (PortChannel) getPortChannel(), buslistConfigEntries, panel.getBusSpecComboBox());
        DefaultBindingFactory.addBusSpecComboBoxItemListener(panel, (PortChannel) getPortChannel());
        DefaultBindingFactory.addBusSpecCheckBoxActionListener(nameBinding, busSpecBinding, panel, (PortChannel) getPortChannel());
    }
        
    public void addKeepAwakeBinding(boolean keepAwakeEnabled){
        panel.getKeepAwakeBox().setVisible(keepAwakeEnabled);
        DefaultBindingFactory.createKeepAwakeBinding(group, getPortChannel(), panel.getKeepAwakeBox());
    }
    
    /**
     * The item list is bound first, so the speed written into selectedItem can be found among the
     * combo box entries.
     */
    public void addSpeedBinding(SpeedAdjustableEthernetPort target){
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, 
                target.getAvailableSpeeds(), panel.getSpeedBox()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                target, 
                BeanProperty.create("speed"), panel.getSpeedBox(),BeanProperty.create("selectedItem")));
    }
    
    public void addSpyBinding(){
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("miiLogging"), getPanel().getSpyLoggingCheckBox(), BeanProperty.create("selected")));   
    }
    
    public final void addBroadRReachModeBinding(BroadRReachEthernetPort target){
        // READ_ONCE is enough because the enum constants never change after start-up.
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, 
                Arrays.asList(BroadRReachMode.values()), getPanel().getBroadRReachMode()));
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                target, 
                BeanProperty.create("broadRReachMode"), getPanel().getBroadRReachMode(),BeanProperty.create("selectedItem")));
    }
    
    public final void addSocketTypeBinding(MiniPort target){
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, 
                Arrays.asList(SocketType.values()), getPanel().getSocketTypeBox()));
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, 
                target, 
                BeanProperty.create("socketType"), getPanel().getSocketTypeBox(),BeanProperty.create("selectedItem")));
    }

    /**
     * One-way: the panel flag is true only while the socket type is BROADR_REACH; any other type,
     * or null, gives false.
     */
    public final void addBroadRReachModeEnabledBinding(BroadRReachEthernetPort target){
        Binding<BroadRReachEthernetPort, SocketType, PortConfigChildPanel, Boolean> 
                enableBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                target, BeanProperty.create("socketType"), 
                getPanel(), BeanProperty.create("broadRReachEnabled"));
        enableBinding.setConverter(new BroadRReachModeSelectedConverter());
        getBindingGroup().addBinding(enableBinding);
    }
    
    
    /**
     * Each of these is one-way from channel to panel, so toggling "active" enables or disables the
     * max-length field and label, the filter tab and the panel's active state together.
     */
    public void addEnableBindings(){
        
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("active"), getPanel(), BeanProperty.create("activeEnabled")));
        
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("active"), getPanel().getMaxLengthField(), BeanProperty.create("enabled")));
        
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("active"), getPanel().getMaxLengthLabel(), BeanProperty.create("enabled")));
        
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("active"), getPanel().getFilterTab(), BeanProperty.create("enabled")));
        
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                (PortChannel)getPortChannel(), 
                BeanProperty.create("miiLogging"), getPanel(), BeanProperty.create("spyLoggingEnabled")));
        
        //wakeup binding
        if(getPortChannel().isWakeable()){
            // Inverted on purpose: wakeUp true turns keepAwakeEnabled off, and wakeUp false turns
            // it on.
            Binding<PortChannel, Boolean, PortConfigChildPanel, Boolean> 
                    keepAwakeBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, 
                    (PortChannel)getPortChannel(), BeanProperty.create("wakeUp"), 
                    getPanel(), BeanProperty.create("keepAwakeEnabled"));
            keepAwakeBinding.setConverter((Converter) new InvertBooleanConverter());
            getBindingGroup().addBinding(keepAwakeBinding);
        }
        
        // A channel that can be kept awake but not woken has no wakeUp binding, so the flag is set
        // once and stays fixed.
        if(!getPortChannel().isWakeable() && getPortChannel().isKeepAwakable()){
            getPanel().setKeepAwakeEnabled(true);
        }
        
    }
    

    
    /**
     * Channels without a speed-adjustable port get no description at all; the label is hidden and
     * no listeners are registered.
     */
    public void bindSpeedDesc(){
        if(getPortChannel().getSpeedAdjustableEthernetPort() == null){
            getPanel().getSpeedDescLabel().setVisible(false);
            return;
        }
        getPanel().getSpeedDescLabel().setText(getSpeedText());
        
        //binding is not possible as there is no simple possibility
        getPortChannel().addPropertyChangeListener((PropertyChangeEvent pce) -> {
            if("socketType".equals(pce.getPropertyName()) ||
               "switchMode".equals(pce.getPropertyName())){
                getPanel().getSpeedDescLabel().setText(getSpeedText());
            }
        });
        
        getPortChannel().getSpeedAdjustableEthernetPort().addPropertyChangeListener((PropertyChangeEvent pce) -> {
            if("speed".equals(pce.getPropertyName()) ||
               "autoNegEnabled".equals(pce.getPropertyName())){
                getPanel().getSpeedDescLabel().setText(getSpeedText());
            }
        });
    }
    
    /**
     * Picks a message key from the speed and port setup; the auto messages take the BroadR-Reach
     * hint as their argument, which may be an empty string.
     */
    private String getSpeedText(){
        if(getPortChannel().getSpeedAdjustableEthernetPort()== null){
            return "";
        }
        // Because && binds tighter than ||, this reads as: (send enabled with a 100BASE-T1 port,
        // or auto-negotiation on) with speed 100M; or a mini port and no 100BASE-T1 port with the
        // mini at 100M. Example: auto-negotiation on and speed _100_M gives auto100m, while the
        // same speed with auto-negotiation off, sending disabled and no mini gives noauto100m.
        if(((getPortChannel().isSendEnabled() && getPortChannel().get100BaseT1Port() != null) ||
           getPortChannel().getSpeedAdjustableEthernetPort().isAutoNegEnabled()) &&
           EthernetSpeed._100_M.equals(getPortChannel().getSpeedAdjustableEthernetPort().getSpeed()) ||
           getPortChannel().getMini() != null && getPortChannel().get100BaseT1Port() == null &&
           EthernetSpeed._100_M.equals(getPortChannel().getMini().getSpeed())){
           return NbBundle.getMessage(PortConfigChildPanelBaseBindings.class, 
                    "PortConfigChildBindings.speed.auto100m", getAutoBroadRReachHint());
        }
        else if (EthernetSpeed._100_M.equals(getPortChannel().getSpeedAdjustableEthernetPort().getSpeed())){
            return NbBundle.getMessage(PortConfigChildPanelBaseBindings.class, 
                    "PortConfigChildBindings.speed.noauto100m");
        }
        else if(EthernetSpeed._1_G.equals(getPortChannel().getSpeedAdjustableEthernetPort().getSpeed())){
            return NbBundle.getMessage(PortConfigChildPanelBaseBindings.class, 
                    "PortConfigChildBindings.speed.auto1g", getAutoBroadRReachHint());
        }
        else if(EthernetSpeed.AUTO.equals(getPortChannel().getSpeedAdjustableEthernetPort().getSpeed())){
            return NbBundle.getMessage(PortConfigChildPanelBaseBindings.class, 
                    "PortConfigChildBindings.speed.auto", getAutoBroadRReachHint());
        }
        else{
            return "";
        }
    }
    
    private String getAutoBroadRReachHint(){
        // The hint is added only for a 1000BASE-T1 port with no 100BASE-T1 port and
        // auto-negotiation on; any other setup gets an empty string.
        if(getPortChannel().get1000BaseT1Port() != null  && getPortChannel().get100BaseT1Port() == null &&
           getPortChannel().get1000BaseT1Port().isAutoNegEnabled()){
            return NbBundle.getMessage(PortConfigChildPanelBaseBindings.class, 
                    "PortConfigChildBindings.speed.autoBroadRReach");
        }else{
            return "";
        }
    }
    
    /**
     * Passes null for the hex/decimal panel, so filters added this way have no VLAN number format
     * toggle.
     */
    @Override
    public final void addFilterBinding(FPGAEVariantInterface fpgaeVariant, FilterPanel filterPanel,  EthernetFilter filter) {
        this.filterBinder.addFilterBinding(fpgaeVariant, filterPanel, filter, null);
    }
    
    @Override
    public final void addFilterBinding(FPGAEVariantInterface fpgaeVariant, FilterPanel filterPanel,  EthernetFilter filter, VlanHexDecRadioButtonPanel decHexPanel) {
        this.filterBinder.addFilterBinding(fpgaeVariant, filterPanel, filter, decHexPanel);
    }
    
    @Override
    public final void addMaxLengthBinding(JTextField maxLengthField) {
        this.getFilterBinder().addMaxLengthBinding(maxLengthField, getPortChannel());
    }
    
    /**
     * Call only after all add* methods, so that every binding collected in the groups is active;
     * the bus-spec configuration is loaded last, once the combo box bindings are live.
     */
    public final void bind(){
        group.bind();
        nameBinding.bind();
        DefaultBindingFactory.loadBusSpecConfiguraton(portChannelContext.getBusSpec(), panel, getPortChannel());
    }

    /**
     * The displayed port name also depends on which TSL logger is current, so it is rebuilt
     * whenever that changes.
     */
    public void addDisplayLabelChangeListener(ConfigurationUIService uiService){
        uiService.addCurrentTSLLoggerChangeListener((ChangeEvent e) ->  
                getPanel().setPortName(getPortChannel())
        );
    }
   
    
    public void addGotoPeerActionListener(JButton peerPortButton){
        peerPortButton.addActionListener((ActionEvent e) ->  
                portChannelContext.getUiService().selectNodeByLookupContent(
                        portChannelContext.getGroup().getPeerChannel(this.getPortChannel())));
    }
    
    /**
     * A single listener instance is shared by all peer channels, and its constructor already
     * writes the text once.
     */
    public void bindPortForwardingText(){
        PortForwardingTextListener listener = new PortForwardingTextListener();
        for(PortChannel peerChannel : this.getGroup().getPeerChannels(this.getPortChannel())){
            peerChannel.addPropertyChangeListener(listener);
        }
    }
    
    public void bindTitle(PortConfigChildPanel spyPanel){
        spyPanel.setTitle(ConfigPanelBase.createTitle(getPortChannel()));
        portChannelContext.getUiService().addCurrentTSLLoggerChangeListener((ChangeEvent e) ->  
                spyPanel.setTitle(ConfigPanelBase.createTitle(getPortChannel()))
        );
    }

    /**
     * Watches the peer channels and rewrites the forwarding text when their mapping, name or TSL
     * offset changes; the text always comes from getPeerChannel, whichever peer fired the event.
     */
    private class PortForwardingTextListener implements PropertyChangeListener{

        private PortForwardingTextListener() {
           updatePortForwardingText();
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("mappingActive") ||
                    evt.getPropertyName().equals("mappingChannelID") ||
                    evt.getPropertyName().equals("name") || 
                    evt.getPropertyName().equals("tslOffset")) {
                updatePortForwardingText();
            }
        }

        private void updatePortForwardingText() {
            getPanel().setPortForwardingPort(getGroup().getPeerChannel(getPortChannel()).getName());
        }
    }
    
    /**
     * Used only in a READ binding, so Beans Binding never requests the reverse direction.
     */
    private static class BroadRReachModeSelectedConverter extends Converter<SocketType, Boolean>{
        @Override
        public Boolean convertForward(SocketType value) {
            return SocketType.BROADR_REACH.equals(value);
        }

        @Override
        public SocketType convertReverse(Boolean value) {
           throw new UnsupportedOperationException("No reverse conversion possible");
        }
    
    }
}
