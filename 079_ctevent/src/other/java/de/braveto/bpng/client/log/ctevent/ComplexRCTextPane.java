/*
 * A Swing panel that shows one pane of a remote-control trigger expression held by an
 * ActionRemoteControlEntry and sends every edit to that entry instead of changing the document
 * directly. Key, caret and mouse listeners turn input into entry calls such as addChar,
 * removePreviousElement, moveCaretLeft and getNextCaretPosition, each given the caret dot, the
 * selection mark and this pane's index. The entry answers with "INFO_PROPERTY_UPDATE" events
 * carrying a CompleteViewText, which refreshGuiText redraws and whose error message it passes on
 * to this panel's own listeners. setActionComplex must be called before any input arrives, because
 * the handlers use actionComplex directly.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.log.ctevent.action.ActionRemoteControlEntry;
import de.braveto.bpng.client.log.ctevent.event.complex.CompleteViewText;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.xml.ws.Holder;

public class ComplexRCTextPane extends JPanel implements PropertyChangeListener {

    /**
     * The entry that owns the expression; it stays null until setActionComplex is called.
     */
    private ActionRemoteControlEntry actionComplex = null;

    /**
     * Sends PROPERTY_SYNTAX_ERROR_MESSAGE events to listeners added through the overridden
     * addPropertyChangeListener.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static final String PROPERTY_SYNTAX_ERROR_MESSAGE = "SyntaxErrorMessage";
    private static final Logger LOG = Logger.getLogger(ComplexRCTextPane.class.getName());
    /**
     * Caret dot and mark, copied from caret events; they are equal when nothing is selected.
     */
    private int currentCaretPosition = 0;
    private int currentSelectionEndPosition = 0;
    /**
     * Set on Shift press and cleared on Shift release, so the arrow handlers can choose between
     * moving the caret and extending the selection.
     */
    private boolean isShiftKeyPressed = false;

    public ComplexRCTextPane() {
        initComponents();
        // The inner StyledDocument makes the pane's own inserts and removals do nothing, so text
        // can only come back from the entry through refreshViewText.
        complexTriggerPane.setDocument(new StyledDocument());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        complexTriggerPane = new RCTextPane();
        complexTriggerPane.setPreferredSize(new Dimension(300, 36));

        complexTriggerPane.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                complexTriggerPaneCaretUpdate(evt);
            }
        });

        complexTriggerPane.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                complexTriggerPaneMouseReleased(evt);
            }
        });

        complexTriggerPane.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                complexTriggerPaneKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                complexTriggerPaneKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                complexTriggerPaneKeyTyped(evt);
            }
        });

        jScrollPane1.setViewportView(complexTriggerPane);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1));
        // Minimum size is the default and the preferred height is 23, while the maximum of
        // Short.MAX_VALUE lets the scroll pane stretch vertically.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE));
    }

    /**
     * Enter is consumed so no line break is added. Only printable ASCII from 32 to 126, except the
     * double quote, goes to the entry: 'a' (97) passes, while '"' (34) and tab (9) are dropped.
     * The pane's document ignores inserts, so dropped characters never appear.
     */
    private void complexTriggerPaneKeyTyped(KeyEvent evt) {

        Character keyType = evt.getKeyChar();
        Holder<Integer> nextCaretPos = new Holder<Integer>();
        if (keyType == '\n') {
            evt.consume();
            return;
        }

        int val = keyType;
        if (val > 31 && val < 127 && keyType != '"') {
            // Removing the selection first lets a typed character replace the selected elements.
            removeSelectedElements();
            // The entry writes the new caret offset into nextCaretPos; setCursorPosition does
            // nothing when that offset is -1.
            actionComplex.addChar(keyType, nextCaretPos, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
            setCursorPosition(nextCaretPos.value);
        }
    }

    private void complexTriggerPaneCaretUpdate(CaretEvent evt) {
        currentCaretPosition = evt.getDot();
        currentSelectionEndPosition = evt.getMark();
    }

    private void complexTriggerPaneKeyPressed(KeyEvent evt) {
        // After a Backspace call the entry must set mark.value, because it is unboxed here. If it
        // is true, moveCaretPosition keeps the existing mark and moves only the dot, which leaves
        // a selection. If it is false, setCursorPosition moves a collapsed caret. The event is
        // always consumed, so the pane's default Backspace handling never runs.
        if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            Holder<Boolean> mark = new Holder<Boolean>();
            int nextCaretPos = actionComplex.removePreviousElement(mark, currentCaretPosition, currentSelectionEndPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
            if (mark.value) {
                if (nextCaretPos != -1) {
                    complexTriggerPane.moveCaretPosition(nextCaretPos);
                }
                evt.consume();
            } else {
                setCursorPosition(nextCaretPos);
                evt.consume();
            }
            evt.consume();
            return;
        } else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Holder<Boolean> mark = new Holder<Boolean>();
            int nextCaretPos = actionComplex.removeFollowingElement(mark, currentCaretPosition, currentSelectionEndPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
            if (mark.value) {
                if (nextCaretPos != -1) {
                    complexTriggerPane.moveCaretPosition(nextCaretPos);
                }
                evt.consume();
            } else {
                setCursorPosition(nextCaretPos);
                evt.consume();
            }
            evt.consume();
            return;
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_KP_LEFT) {

            if (!isShiftKeyPressed) {
                // At offset 0 the event is not consumed, so the pane's default handling runs.
                if (currentCaretPosition == 0) {
                    return;
                }
                Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
                // If the entry reports false, the event is not consumed and the text pane moves
                // the caret itself.
                int nextCaretPosition = actionComplex.moveCaretLeft(isViewTextSizeGreaterThanOne, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
                if (isViewTextSizeGreaterThanOne.value) {
                    setCursorPosition(nextCaretPosition);
                    evt.consume();
                }
            } else if (isShiftKeyPressed) {
                // With Shift held, moveCaretPosition keeps the mark, so the selection grows by
                // whatever step the entry returns.
                Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
                int nextCaretPosition = actionComplex.moveCaretLeft(isViewTextSizeGreaterThanOne, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
                if (isViewTextSizeGreaterThanOne.value) {
                    if (nextCaretPosition != -1) {
                        complexTriggerPane.moveCaretPosition(nextCaretPosition);
                    }
                    evt.consume();
                }
            }

        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_KP_RIGHT) {

            if (!isShiftKeyPressed) {
                Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
                // Moving right works like moving left, except there is no check for the end of the
                // text, so the entry gets every request.
                int nextCaretPosition = actionComplex.moveCaretRight(isViewTextSizeGreaterThanOne, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
                if (isViewTextSizeGreaterThanOne.value) {
                    if (isViewTextSizeGreaterThanOne.value) {
                        setCursorPosition(nextCaretPosition);
                        evt.consume();
                    }
                }
            } else if (isShiftKeyPressed) {
                Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<Boolean>();
                int nextCaretPosition = actionComplex.moveCaretRight(isViewTextSizeGreaterThanOne, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
                if (isViewTextSizeGreaterThanOne.value) {
                    if (nextCaretPosition != -1) {
                        complexTriggerPane.moveCaretPosition(nextCaretPosition);
                    }
                    evt.consume();
                }
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_HOME) {
            // Home and End do not ask the entry; setCaretPosition also clears any selection.
            complexTriggerPane.setCaretPosition(0);
        } else if (evt.getKeyCode() == KeyEvent.VK_END) {
            complexTriggerPane.setCaretPosition((complexTriggerPane.getText().length()));
        } else if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
            isShiftKeyPressed = true;
        }
    }

    private void complexTriggerPaneMouseReleased(MouseEvent evt) {
        // The entry turns the caret and mark left after a click or drag into a range, and select
        // applies it. For example, a returned pair (3, 7) selects characters 3 to 6.
        TMPair<Integer, Integer> nextCaretPosition = actionComplex.getNextCaretPosition(currentCaretPosition, currentSelectionEndPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
        complexTriggerPane.select(nextCaretPosition.getFirst(), nextCaretPosition.getSecond());
    }

    private void complexTriggerPaneKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
            isShiftKeyPressed = false;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("INFO_PROPERTY_UPDATE")) {
            refreshGuiText((CompleteViewText) evt.getNewValue());
        }
    }

    public void refreshGuiText(CompleteViewText viewText) {
        // Several panes can listen to one entry, so only a view text whose container index equals
        // this pane's index is drawn here.
        if (viewText.getElementContainerIndex() == ((RCTextPane) complexTriggerPane).getPaneIndex()) {
            ((StyledDocument) (StyledDocument) complexTriggerPane.getStyledDocument()).refreshViewText(viewText);

            // PropertyChangeSupport does not fire when old and new values are equal and not null,
            // so an error message equal to the string "null" sends no event. Any other message,
            // including null, is sent.
            pcs.firePropertyChange(PROPERTY_SYNTAX_ERROR_MESSAGE, "null", viewText.getErrorMessage());
        }
    }

    private class StyledDocument extends DefaultStyledDocument {

        // Direct text input and removal are ignored; content is only written through refreshViewText.
        @Override
        public void insertString(int offs, String str, AttributeSet a) {
        }

        @Override
        public void remove(int offs, int len) {
        }

        public StyledDocument() {
            super();
        }

        /**
         * Rebuilds all the content from the CompleteViewText, one styled run per element.
         */
        public void refreshViewText(CompleteViewText completeViewText) {
            try {
                // super.remove and super.insertString get past the overridden no-op methods.
                // Clearing everything first means each refresh replaces the whole text.
                super.remove(0, getLength());
                for (ElementViewText viewText : completeViewText.getViewText()) {

                    // A new attribute set is made for each element. A colour other than BLACK, RED
                    // or BLUE keeps the default foreground.
                    SimpleAttributeSet AS = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(AS, "SansSerif");
                    StyleConstants.setFontSize(AS, 12);

                    if (viewText.getColor() == ElementViewText.TextColor.BLACK) {
                        StyleConstants.setForeground(AS, Color.BLACK);
                    } else if (viewText.getColor() == ElementViewText.TextColor.RED) {
                        StyleConstants.setForeground(AS, Color.RED);
                    } else if (viewText.getColor() == ElementViewText.TextColor.BLUE) {
                        StyleConstants.setForeground(AS, Color.BLUE);
                    }
                    // Each element is inserted at its own start index, so the indices must fit the
                    // length already inserted. A BadLocationException stops the loop and is only
                    // logged, which leaves the text partly drawn.
                    super.insertString(viewText.getStartIndexInView(), viewText.getViewText(), AS);

                }
            } catch (BadLocationException ble) {
                LOG.log(Level.INFO, "Could not refresh view text ", ble);
            }
        }
    }

    private void setCursorPosition(int caretPosition) {
        // -1 is the entry's "no move" value and leaves the caret and stored positions as they are.
        if (caretPosition != -1) {
            currentCaretPosition = caretPosition;
            // Setting the mark equal to the dot records that nothing is selected.
            currentSelectionEndPosition = currentCaretPosition;
            // Taking the focus keeps the caret visible when the call comes from outside the pane,
            // as in addCANSignalElement.
            complexTriggerPane.requestFocusInWindow();
            complexTriggerPane.setCaretPosition(currentCaretPosition);
        }
    }

    private void removeSelectedElements() {
        // Only a real selection, where dot and mark differ, goes to the entry.
        // currentCaretPosition is then updated by the caret listener when setCaretPosition runs.
        if (currentSelectionEndPosition != currentCaretPosition) {
            int nextCaretPosition = actionComplex.removeSelectedElements(currentCaretPosition, currentSelectionEndPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
            if (nextCaretPosition != -1) {
                complexTriggerPane.setCaretPosition(nextCaretPosition);
            }
        }
    }

    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        // Field initializers run after the superclass constructor, so pcs is still null if a
        // superclass constructor calls this override.
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Puts a CAN signal entry at the caret, replacing any selection, and moves the caret to the
     * offset the entry writes into mark.
     */
    public void addCANSignalElement(CanDBSignal signal, int channel) {
        Holder<Integer> mark = new Holder<Integer>();
        removeSelectedElements();
        actionComplex.addCanSignal(new CanDBSignalEntry(channel, signal), mark, currentCaretPosition, ((RCTextPane) complexTriggerPane).getPaneIndex());
        setCursorPosition(mark.value);
    }

    private JTextPane complexTriggerPane;
    private JScrollPane jScrollPane1;

    /**
     * Unregistering from the previous entry means that only the current entry updates this panel.
     * The text is drawn at once so the pane matches the new entry. action must not be null.
     */
    public void setActionComplex(ActionRemoteControlEntry action) {
        if (actionComplex != null) {
            actionComplex.removePropertyChangeListener(this);
        }
        actionComplex = action;
        actionComplex.addPropertyChangeListener(this);
        refreshGuiText(action.getCompleteViewText(((RCTextPane) complexTriggerPane).getPaneIndex()));
    }

    public ActionRemoteControlEntry getActionComplex() {
        return actionComplex;
    }

    public RCTextPane getRCTextPane() {
        return (RCTextPane) complexTriggerPane;
    }

    public class RCTextPane extends JTextPane {

        /**
         * Stays -1 until setPaneIndex is called, and only view texts with this container index are
         * drawn.
         */
        int paneIndex = -1;

        RCTextPane() {
            super();
        }

        public int getPaneIndex() {
            return paneIndex;
        }

        public void setPaneIndex(int paneIndex) {
            this.paneIndex = paneIndex;
        }

    }

    /**
     * Detaches this panel from its entry so the entry stops sending it updates.
     */
    public void deregisterAllListeners() {
        if (actionComplex != null) {
            actionComplex.removePropertyChangeListener(this);
        }
    }
}
