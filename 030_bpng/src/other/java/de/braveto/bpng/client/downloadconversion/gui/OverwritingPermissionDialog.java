/*
 * Modal dialog that asks whether to overwrite, offering yes, yes for all, no, no for all and
 * cancel. showOverwritingDialog turns the message's line breaks into HTML so the JLabel can show
 * several lines, then opens the dialog over the parent's frame. It blocks until a button or the
 * window's close box disposes the dialog, then returns the matching OVERWRITE_ constant from
 * returnVal.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.openide.util.NbBundle;

public final class OverwritingPermissionDialog extends JDialog {
    
    String message = null;
    /**
     * The sign gives the answer: negative means no, positive means yes and zero means cancel. A
     * magnitude of 2 means the answer applies to all remaining items.
     */
    public static int OVERWRITE_NO_FOR_ALL = -2;
    public static int OVERWRITE_NO = -1;
    public static int OVERWRITE_CANCEL = 0;
    public static int OVERWRITE_YES = 1;    
    public static int OVERWRITE_YES_FOR_ALL = 2;
    /**
     * This starts as cancel, so closing the window without pressing a button returns
     * OVERWRITE_CANCEL.
     */
    int returnVal = OVERWRITE_CANCEL;
    
    
    private OverwritingPermissionDialog(Frame parent, String title, String message) {
        
        // Modal, so setVisible(true) in showOverwritingDialog does not return until the dialog is
        // disposed.
        super( parent, true);
        this.message = message;
        // The message is stored before this call because initComponents copies it into
        // messageLabel.
        initComponents();
        this.setTitle(title);
        this.setResizable(false);
    }    
    
    /**
     * message must not be null, since contains() is called on it at once.
     */
    public static int showOverwritingDialog( Component parent, String title, String message ) {
                
        String htmlMessage = "";
        // Only text that contains a newline is wrapped in html tags; single-line text is passed
        // through unchanged.
        if ( message.contains("\n") )
            htmlMessage = "<html><body>";
        
        while ( message.contains("\n")) {
            int lf = message.indexOf('\n');
            int cr = message.indexOf('\r');
            // A carriage return that comes before the next newline ends the line there. The
            // newline left behind is then at index 0 and adds no break, so "a\r\nb" gives "a<br>"
            // and then "b".
            if ( cr != -1 && cr < lf ) {
                htmlMessage += message.substring( 0, cr ) + "<br>";  
                message = message.substring( cr + 1 );                
            }
            else {
                // A newline at index 0 is dropped without a break, so "a\n\nb" becomes "a<br>b": a
                // run of line breaks collapses into one.
                if ( lf != 0 )
                    htmlMessage += message.substring( 0, lf ) + "<br>";
                message = message.substring(lf+1);
            }
        } 
        
        if ( htmlMessage.isEmpty() )
            htmlMessage = message;
        else
            htmlMessage += message + "</body></html>";
        
        // getFrameForComponent returns the parent's frame, or JOptionPane's shared root frame when
        // the parent has none.
        OverwritingPermissionDialog dlg = new OverwritingPermissionDialog( JOptionPane.getFrameForComponent(parent), title, htmlMessage );
        dlg.setLocationRelativeTo(parent);  
        // Blocks here until one of the button handlers, or the close box, disposes the dialog.
        dlg.setVisible(true);
        return dlg.returnVal;
    }
    
    private void initComponents() {

        conentPanel = new JPanel();
        iconLabel = new JLabel();
        messageLabel = new JLabel();
        jPanel1 = new JPanel();
        yesButton = new JButton();
        yesAllButton = new JButton();
        noButton = new JButton();
        noAllButton = new JButton();
        cancelButton = new JButton();

        // Closing the window only disposes it, leaving returnVal at its initial cancel value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        iconLabel.setText(NbBundle.getMessage(OverwritingPermissionDialog.class, "OverwritingPermissionDialog.iconLabel.text")); // NOI18N
        conentPanel.add(iconLabel);

        messageLabel.setText(message);
        conentPanel.add(messageLabel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        getContentPane().add(conentPanel, gridBagConstraints);

        yesButton.setText(ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("YES")); // NOI18N
        yesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                yesButtonActionPerformed(evt);
            }
        });
        jPanel1.add(yesButton);

        yesAllButton.setText(ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("YES_ALL")); // NOI18N
        yesAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                yesAllButtonActionPerformed(evt);
            }
        });
        jPanel1.add(yesAllButton);

        noButton.setText(ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("NO")); // NOI18N
        noButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                noButtonActionPerformed(evt);
            }
        });
        jPanel1.add(noButton);

        noAllButton.setText(ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("NO_ALL")); // NOI18N
        noAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                noAllButtonActionPerformed(evt);
            }
        });
        jPanel1.add(noAllButton);

        cancelButton.setText(NbBundle.getMessage(OverwritingPermissionDialog.class, "OverwritingPermissionDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        jPanel1.add(cancelButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        getContentPane().add(jPanel1, gridBagConstraints);

        // The dialog is sized to fit the message and buttons; the constructor then makes it
        // non-resizable.
        pack();
    }

    private void yesButtonActionPerformed(ActionEvent evt) {
        // Each handler records its answer and then disposes the dialog, which lets
        // showOverwritingDialog return that value.
        returnVal = OVERWRITE_YES;
        dispose();
    }

    private void yesAllButtonActionPerformed(ActionEvent evt) {
        returnVal = OVERWRITE_YES_FOR_ALL;
        dispose();
    }

    private void noButtonActionPerformed(ActionEvent evt) {
        returnVal = OVERWRITE_NO;
        dispose();
    }

    private void noAllButtonActionPerformed(ActionEvent evt) {
        returnVal = OVERWRITE_NO_FOR_ALL;
        dispose();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        returnVal = OVERWRITE_CANCEL;
        dispose();
    }

    private JButton cancelButton;
    private JPanel conentPanel;
    private JLabel iconLabel;
    private JPanel jPanel1;
    private JLabel messageLabel;
    private JButton noAllButton;
    private JButton noButton;
    private JButton yesAllButton;
    private JButton yesButton;    

}
