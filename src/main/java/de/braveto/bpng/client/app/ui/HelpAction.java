package de.braveto.bpng.client.app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Shows the help page of a help context, e.g. for a help button.
 */
public class HelpAction implements ActionListener {

    private HelpCtx helpCtx;

    public HelpAction() {
        this(HelpCtx.DEFAULT_HELP);
    }

    public HelpAction(HelpCtx helpCtx) {
        this.helpCtx = helpCtx;
    }

    public void setHelpContext(HelpCtx helpCtx) {
        this.helpCtx = helpCtx;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final HelpCtx.Displayer displayer = Lookup.getDefault().lookup(HelpCtx.Displayer.class);
        if (displayer != null && helpCtx != null) {
            displayer.display(helpCtx);
        }
    }
}
