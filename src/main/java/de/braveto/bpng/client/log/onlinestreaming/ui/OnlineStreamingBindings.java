/*
 * Collects Beans Binding auto-bindings between one online streaming config and its panel check
 * boxes in a single group. The add methods only register bindings; nothing is synchronised until
 * bind activates the whole group.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

/**
 * Holds binding for UI elements / model of Online streaming
 */
class OnlineStreamingBindings {

    /**
     * Owns every binding created here, so one bind call activates all of them.
     */
    private final BindingGroup bindingGroup = new BindingGroup();

    /**
     * Constructor
     */
    public OnlineStreamingBindings() {
    }

    public void addActiveBinding(OnlineStreaming onlineStreaming, JCheckBox activeBox) {
        // READ_WRITE keeps the model's active property and the box's selected state in step in
        // both directions.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, onlineStreaming, BeanProperty.create("active"), activeBox, BeanProperty.create("selected")));

    }

    public void addWriteToDiskBinding(OnlineStreaming onlineStreaming, JCheckBox writeToDiskBox) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, onlineStreaming, BeanProperty.create("writeToDisk"), writeToDiskBox, BeanProperty.create("selected")));
        // The box's enabled state follows active, so the write-to-disk option can only be changed
        // while streaming is active.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, onlineStreaming, BeanProperty.create("active"), writeToDiskBox, BeanProperty.create("enabled")));
    }

    public void bind() {
        bindingGroup.bind();
    }

}
