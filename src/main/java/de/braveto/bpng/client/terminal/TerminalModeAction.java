/*
 * A menu action shown as a check box that toggles the client between normal and terminal mode. Its
 * boolean state starts false and changes only after ClientModeSwitcher reports that the switch
 * succeeded.
 */
package de.braveto.bpng.client.terminal;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.openide.awt.Actions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.BooleanStateAction;

/**
 * Switches between 'Normal' and 'Terminal' Mode 
 */
public final class TerminalModeAction extends BooleanStateAction {

    public TerminalModeAction() {
        setBooleanState(false); 
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the switch is refused, the method returns before the state flips, so the check mark
        // keeps matching the actual mode.
        if (!ClientModeSwitcher.getDefault().switchMode())
            return;
        super.actionPerformed(e); // switches the BooleanState
    }
    
    @Override
    public String getName() {
        return NbBundle.getMessage(TerminalModeAction.class, "CTL_TerminalModeAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /*
     * Presents the action as a check box menu item.
     */
    @Override
    public JMenuItem getMenuPresenter() {
    	// The check box item reflects the action's boolean state.
    	return new Actions.CheckboxMenuItem(this, false);
	}     
}
