package de.braveto.bpng.client.app.ui.tmsimplestyle;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Undecorated dialog framed by a TMSimpleStylePanel: it is moved by its title bar and closed by
 * its close label. Used for small hint and info popups.
 */
public class TMSimpleStyleDialog extends JDialog {

    private final TMSimpleStylePanel stylePanel = new TMSimpleStylePanel();
    private JPanel content;

    public TMSimpleStyleDialog(Frame parent, boolean modal, Dimension size) {
        super(parent, modal);
        setUndecorated(true);
        stylePanel.setTopLevelWindow(this);
        stylePanel.displayResizeArea(false);
        setContentPane(stylePanel);
        setSize(size);
    }

    public TMSimpleStyleDialog(Frame parent, boolean modal, Dimension size, JPanel content) {
        this(parent, modal, size);
        setContentPanel(content);
    }

    /**
     * @param resizable true shows the resize handle in the lower right corner
     */
    public TMSimpleStyleDialog(Frame parent, boolean modal, Dimension size, TMSimpleStyleDialogContentPanel content,
            boolean resizable) {
        this(parent, modal, size, content);
        stylePanel.displayResizeArea(resizable);
    }

    public void setContentPanel(JPanel content) {
        this.content = content;
        stylePanel.setContentPanel(content);
    }

    public void setMinWidth(int width) {
        setMinimumSize(new Dimension(width, getMinimumSize().height));
    }

    public void setMinHeight(int height) {
        setMinimumSize(new Dimension(getMinimumSize().width, height));
    }

    /**
     * Closes the dialog as soon as it loses the focus. Focus that moves into the content while the
     * mouse is over it (a click into a text area, say) keeps the dialog open.
     */
    public void setDisposeOnFocusLost() {
        setDisposeOnFocusLost(null);
    }

    /**
     * Like setDisposeOnFocusLost(), and the toggle button that opened the dialog is released when
     * it closes.
     */
    public void setDisposeOnFocusLost(final AbstractButton target) {
        addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                closeOnFocusLost(target);
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!(content instanceof TMSimpleStyleDialogContentPanel)
                        || !((TMSimpleStyleDialogContentPanel) content).isMouseEntered()) {
                    closeOnFocusLost(target);
                }
            }
        });
    }

    private void closeOnFocusLost(AbstractButton target) {
        dispose();
        if (target != null) {
            target.setSelected(false);
        }
    }
}
