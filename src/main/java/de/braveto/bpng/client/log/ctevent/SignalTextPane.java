/*
 * A panel around a JTextPane whose document ignores ordinary Swing edits, so all text changes go
 * through a SignalTextModel (actionComplex). Typed characters, Delete, Backspace, arrow keys,
 * mouse selection and Ctrl+V paste are passed to the model together with the tracked caret, the
 * selection anchor and paneIndex. The model returns the next caret position, and the pane applies
 * it. The model then fires INFO_PROPERTY_UPDATE with a CompleteViewText. propertyChange redraws
 * the document from it when its container index matches paneIndex, and passes the error message on
 * to this panel's own listeners. The handlers call actionComplex without a null check, so
 * setPaneIndex and setActionComplex must come before user input reaches the pane.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.log.ctevent.action.SignalTextModel;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingWorker;
import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.xml.ws.Holder;

/**
 * Creates a new JPanel the text area of the signal
 *
 */
public class SignalTextPane extends JPanel implements PropertyChangeListener {
    
    private static final Logger LOG = Logger.getLogger(SignalTextPane.class.getName());
    public static final String PROPERTY_SYNTAX_ERROR_MESSAGE = "SyntaxErrorMessage";
    /**
     * Listeners added through this panel's add/removePropertyChangeListener are kept here instead
     * of in JComponent's own support. They therefore receive only what is fired on pcs, such as
     * SyntaxErrorMessage.
     */
    transient private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private SignalTextModel actionComplex;
    private int paneIndex;
    /**
     * Caret dot and selection mark as last reported by the caret listener. They are equal when
     * nothing is selected.
     */
    private int currentCaretPosition;
    private int currentSelectionEndPosition;
    private boolean isShiftKeyPressed = false;
    private boolean isCtrlPressed = false;
    private final boolean allowAllChars;
    
    /**
     * Characters accepted on top of printable ASCII, and only when allowAllChars is true.
     */
    private static final List<Integer> SPECIAL_CHARACTERS = new ArrayList(); // Hold values of all special characters
    
    static {
        // Add the unicode value of all special characters expected
        SPECIAL_CHARACTERS.add(228); // ä
        SPECIAL_CHARACTERS.add(196); // Ä
        
        SPECIAL_CHARACTERS.add(246); // ö
        SPECIAL_CHARACTERS.add(214); // Ö
        
        SPECIAL_CHARACTERS.add(252); // ü
        SPECIAL_CHARACTERS.add(220); // Ü
        
        SPECIAL_CHARACTERS.add(8364); // €
        SPECIAL_CHARACTERS.add(180); // accent acute, Akut, acute accent
        SPECIAL_CHARACTERS.add(223); //ß
        SPECIAL_CHARACTERS.add(176); // Grad
    }
    
    
    private JTextPane complexTriggerPane;
    private JScrollPane jScrollPane1;
    
    /** Creates new form SignalTextPane */
    public SignalTextPane() {
        this(false);
    }
    
    /**
     * allowAllChars widens input to SPECIAL_CHARACTERS and also lets a linefeed through as an
     * element.
     */
    public SignalTextPane(boolean allowAllChars) {
        currentSelectionEndPosition = 0;
        currentCaretPosition = 0;
        paneIndex = -1;
        actionComplex = null;
        this.allowAllChars = allowAllChars;
        initComponents();
        // With this document the JTextPane's built-in typing, pasting and deleting change nothing,
        // so the model is the only way text appears.
        complexTriggerPane.setDocument(new StyledDocument());
    }
    
    /**
     * Returns the textComponent
     *
     * @return JTextPane
     */
    public JTextPane getTextComponent() {
        return complexTriggerPane;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        
        jScrollPane1 = new javax.swing.JScrollPane();
        complexTriggerPane = new javax.swing.JTextPane();
        
        complexTriggerPane.setPreferredSize(new java.awt.Dimension(300, 36));
        complexTriggerPane.addCaretListener(new javax.swing.event.CaretListener() {
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                complexTriggerPaneCaretUpdate(evt);
            }
        });
        complexTriggerPane.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                complexTriggerPaneMouseReleased(evt);
            }
        });
        complexTriggerPane.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                complexTriggerPaneKeyPressed(evt);
            }
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                complexTriggerPaneKeyReleased(evt);
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                complexTriggerPaneKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(complexTriggerPane);
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
        );
        
    }

    /**
     * handleCharacter returns true only for a linefeed when allowAllChars is false, so only that
     * key is consumed here.
     */
    private void complexTriggerPaneKeyTyped(KeyEvent evt) {
        Character keyType = evt.getKeyChar();
        if(handleCharacter(keyType)) {
            evt.consume();
        }
    }

    private void complexTriggerPaneCaretUpdate(CaretEvent evt) {
        // Dot is where the caret is and mark is where the selection started. Both are passed to
        // the model so it can tell a plain caret from a selection.
        currentCaretPosition = evt.getDot();
        currentSelectionEndPosition = evt.getMark();
    }

    private void complexTriggerPaneKeyPressed(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            // The model removes what follows the caret or selection and sets mark. When mark is
            // true, moveCaretPosition keeps the current anchor and selects up to the returned
            // position; otherwise the caret is placed there with no selection.
            case KeyEvent.VK_DELETE: {
                final Holder<Boolean> mark = new Holder<>();
                int nextCaretPos = actionComplex.removeFollowingElement(mark, currentCaretPosition,
                                                                        currentSelectionEndPosition, paneIndex);
                if (mark.value) {
                    if (nextCaretPos != -1) {
                        complexTriggerPane.moveCaretPosition(nextCaretPos);
                    }
                    evt.consume();
                } else {
                    setCursorPosition(nextCaretPos);
                    evt.consume();
                }

                // The key is consumed in every branch, so Swing's own delete action never runs.
                evt.consume();
                break;
            }
            // 16 and 17 are the key codes of Shift and Control. Their pressed state is tracked by
            // hand for the arrow-key selection and Ctrl+V cases below.
            case 16:
                isShiftKeyPressed = true;
                break;
            case 17:
                isCtrlPressed = true;
                break;
            // End and Home move the caret directly without asking the model. The caret listener
            // then updates the tracked positions.
            case KeyEvent.VK_END:
                complexTriggerPane.setCaretPosition(complexTriggerPane.getDocument().getLength());
                break;
            case KeyEvent.VK_LEFT:
            // 226 and 227 are the keypad left and right arrows, handled like the plain arrows.
            case 226:
                if (!isShiftKeyPressed) {
                    // At position 0 there is nothing to the left, so the key is neither sent to
                    // the model nor consumed.
                    if (currentCaretPosition == 0) {
                        return;
                    }
                    final Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<>();
                    int nextCaretPosition = actionComplex.moveCaretLeft(isViewTextSizeGreaterThanOne,
                                                                        currentCaretPosition, paneIndex);
                    // Only when the model sets the flag does the pane jump to the returned
                    // position and consume the key. Otherwise Swing's default one-character move
                    // happens.
                    if (isViewTextSizeGreaterThanOne.value) {
                        setCursorPosition(nextCaretPosition);
                        evt.consume();
                    }
                    break;
                }
                // With Shift held, the selection is extended to the model's position instead of
                // being collapsed. A return of -1 leaves the caret where it is.
                if (isShiftKeyPressed) {
                    final Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<>();
                    int nextCaretPosition = actionComplex.moveCaretLeft(isViewTextSizeGreaterThanOne,
                                                                        currentCaretPosition, paneIndex);
                    if (isViewTextSizeGreaterThanOne.value) {
                        if (nextCaretPosition != -1) {
                            complexTriggerPane.moveCaretPosition(nextCaretPosition);
                        }

                        evt.consume();
                    }
                }
                break;
            case KeyEvent.VK_RIGHT:
            case 227:
                if (!isShiftKeyPressed) {
                    final Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<>();
                    int nextCaretPosition = actionComplex.moveCaretRight(isViewTextSizeGreaterThanOne,
                                                                         currentCaretPosition, paneIndex);
                    if (isViewTextSizeGreaterThanOne.value) {
                        if (isViewTextSizeGreaterThanOne.value) {
                            setCursorPosition(nextCaretPosition);
                            evt.consume();
                        }
                    }
                    break;
                }
                // Mirrors the Shift+Left case, extending the selection rightwards to the model's
                // position.
                if (isShiftKeyPressed) {
                    final Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<>();
                    int nextCaretPosition = actionComplex.moveCaretRight(isViewTextSizeGreaterThanOne,
                                                                         currentCaretPosition, paneIndex);
                    if (isViewTextSizeGreaterThanOne.value) {
                        if (nextCaretPosition != -1) {
                            complexTriggerPane.moveCaretPosition(nextCaretPosition);
                        }

                        evt.consume();
                    }
                }
                break;
            // Backspace mirrors Delete but asks the model to remove the element before the caret
            // or selection.
            case KeyEvent.VK_BACK_SPACE: {
                final Holder<Boolean> mark = new Holder<>();
                int nextCaretPos = actionComplex.removePreviousElement(mark, currentCaretPosition,
                                                                       currentSelectionEndPosition, paneIndex);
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
                break;
            }
            case KeyEvent.VK_HOME:
                complexTriggerPane.setCaretPosition(0);
                break;
            case KeyEvent.VK_V:
                // The text pane is disabled and a wait cursor shown until PasteWorker.done
                // restores both. The key is consumed so Swing's default paste does not also run.
                if (isCtrlPressed) {
                    // Set cursor so it indicates to the user that something is happening
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    complexTriggerPane.setEnabled(false);
                    new PasteWorker().execute();
                    evt.consume();
                }
                break;
            default:
        }
    }

    private void complexTriggerPaneMouseReleased(MouseEvent evt) {
        // The model returns a left and right position for the raw mouse selection. The pane then
        // selects exactly that range, so a selection ends where the model decides.
        IntegerPair nextCaretPosition = actionComplex.getNextCaretPosition(currentCaretPosition, 
                                                                           currentSelectionEndPosition, paneIndex);
        complexTriggerPane.select(nextCaretPosition.getLeft(), nextCaretPosition.getRight());

    }

    private void complexTriggerPaneKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == 16) {
            isShiftKeyPressed = false;
        } else if (evt.getKeyCode() == 17) {
            isCtrlPressed = false;
        }

    }

    /**
     * Called by paste worker (or key listener) to enter the pasted/typed character
     * @param keyType the pasted or typed character
     * @return true if the key event should be consumed
     */
    private boolean handleCharacter(Character keyType) {
        // Receives the position the model returns after an insertion. It is -1 or a valid offset
        // for setCursorPosition.
        Holder<Integer> nextCaretPos = new Holder<>();
        // Code 10 is a linefeed. It is inserted only with allowAllChars; otherwise the caller
        // consumes the key.
        if ((keyType == 10)) {   // \n - linefeed
            if (!allowAllChars) {
                return true;
            }
            removeSelectedElements();
            actionComplex.addChar(keyType, nextCaretPos, currentCaretPosition, paneIndex);
            setCursorPosition(nextCaretPos.value);
        }

        int val = keyType;
        // 32 to 126 is printable ASCII. For example, 'A' (65) passes, a tab (9) is silently
        // dropped, and 'ä' (228) passes only when allowAllChars is set. A linefeed handled above
        // is not in this range or the special list, so it is never inserted twice.
        if (((val > 31 && val < 127) || (allowAllChars && SPECIAL_CHARACTERS.contains(val)))) {
            // A double quote (34) lies in the accepted range but is always rejected, even with
            // allowAllChars.
            if (keyType != '\"' ) { // we don't want quotes here
                removeSelectedElements();
                actionComplex.addChar(keyType, nextCaretPos, currentCaretPosition, paneIndex);
                setCursorPosition(nextCaretPos.value);
            }
        }
        
        // Returning false leaves the event unconsumed. That is harmless because the document
        // discards inserts made outside refreshViewText.
        return false;
    }

    /**
     * React on property changes of text in other panes
     *
     * @param evt The event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only model updates are handled. Their new value must be a CompleteViewText.
        if (evt.getPropertyName().equals("INFO_PROPERTY_UPDATE")) {
            refreshGuiText((CompleteViewText) evt.getNewValue());
        }
    }
    
    /**
     * Updates JTextPane
     *
     * @param viewText the text to show
     */
    public void refreshGuiText(CompleteViewText viewText) {
        // Views built for another container index are ignored, so several panes can listen to one
        // model.
        if (viewText.getElementContainerIndex() == paneIndex) {
            // The document ignores removes and inserts, so refreshViewText clears the old text
            // itself.
            ((StyledDocument) complexTriggerPane.getStyledDocument()).refreshViewText(viewText);
            // The old value is the string "null", so PropertyChangeSupport fires on each refresh,
            // even when the message is unchanged or null. Only a message equal to "null" would be
            // suppressed.
            pcs.firePropertyChange(PROPERTY_SYNTAX_ERROR_MESSAGE, "null", viewText.getErrorMessage());
        }
    }
    
    public boolean isTextPaneFocused() {
        return complexTriggerPane.isFocusOwner();
    }
    
    /**
     * This class extends DefaultStyledDocument
     */
    private class StyledDocument extends DefaultStyledDocument {
        
        /**
         * Inserts and removes from Swing's editing paths are dropped. Only refreshViewText changes
         * the content, through the superclass methods.
         */
        @Override
        public void insertString(int offs, String text, AttributeSet attributes) {
        }

        @Override
        public void remove(int offs, int len) {
        }
        
        /**
         * Refresh the viewText of JTextPane
         *
         * @param completeViewText text to update
         */
        public void refreshViewText(CompleteViewText completeViewText) {
            try {
                // The whole text is cleared first, then each element is inserted at its own start
                // index. Each start index must not exceed the length built so far, or a
                // BadLocationException stops the rebuild.
                super.remove(0, getLength());
                for (ElementViewText viewText : completeViewText.getViewText()) {
                    SimpleAttributeSet attributeSet = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(attributeSet, "SansSerif");
                    StyleConstants.setFontSize(attributeSet, 12);
                    // A null or unlisted color leaves the attribute set without a foreground, so
                    // the pane's default color applies.
                    if (null != viewText.getColor()) {
                        switch (viewText.getColor()) {
                            case BLACK:
                                StyleConstants.setForeground(attributeSet, Color.BLACK);
                                break;
                            case RED:
                                StyleConstants.setForeground(attributeSet, Color.RED);
                                break;
                            case BLUE:
                                StyleConstants.setForeground(attributeSet, Color.BLUE);
                                break;
                            default:
                                break;
                        }
                    }
                    super.insertString(viewText.getStartIndexInView(), viewText.getViewText(),
                                       attributeSet);
                }
            } catch (BadLocationException ble) {
                // A failed rebuild is only logged, and the document keeps whatever was inserted
                // before the failure.
                LOG.log(Level.INFO, "Could not refresh view text ", ble);
            }
        }
    }
    
    /**
     * Set cursor position
     *
     * @param caretPosition caret position - current cursor position
     */
    private void setCursorPosition(int caretPosition) {
        // -1 means the model has no new position, and the caret and tracked values stay unchanged.
        if (caretPosition != -1) {
            currentCaretPosition = caretPosition;
            // The tracked selection end is collapsed as well, so the next model call sees no
            // selection.
            currentSelectionEndPosition = currentCaretPosition;
            complexTriggerPane.requestFocusInWindow();
            complexTriggerPane.setCaretPosition(currentCaretPosition);
        }
    }
    
    /**
     * Remove selected elements from JTextPane
     */
    private void removeSelectedElements() {
        // Nothing is removed when dot equals mark. Otherwise setCaretPosition fires a caret event,
        // which updates both tracked positions before the caller inserts at the new caret.
        if (currentSelectionEndPosition != currentCaretPosition) {
            int nextCaretPosition = actionComplex.removeSelectedElements(currentCaretPosition,
                                                                         currentSelectionEndPosition,
                                                                         paneIndex);
            if (nextCaretPosition != -1) {
                complexTriggerPane.setCaretPosition(nextCaretPosition);
            }
        }
    }
    
    /**
     * Removes PropertyChangeListeners
     *
     * @param listener the listener to remove
     */
    @Override
    synchronized public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Adds PropertyChangeListeners
     *
     * @param listener the listener to add
     */
    @Override
    synchronized public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Runs during the JPanel superclass constructor before pcs is initialized, so listeners
        // added at that point are dropped.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
    
    /**
     * Adds Signal to JTextPane
     *
     * @param signal the signal to add
     * @param channel the channel of the signal
     */
    public void addSignalElement(DBSignal signal, int channel) {
        Holder<Integer> nextCaretPos = new Holder<>();
        // Removing the selection first makes the inserted signal replace selected text instead of
        // landing beside it.
        removeSelectedElements();
        // The channel is stored with the signal in a DBSignalConfigEntry, so the model gets both
        // as one element.
        actionComplex.addSignal(new DBSignalConfigEntry(channel, signal), nextCaretPos,
                                currentCaretPosition, paneIndex);
        setCursorPosition(nextCaretPos.value);
    }
    
    /**
     * Adds input element for analog input
     *
     * @param input the analog input to add
     * @param channel the channel of the input
     */
    public void addAnalogInElement(AnalogDBInput input, int channel) {
        Holder<Integer> nextCaretPos = new Holder<>();
        removeSelectedElements();
        actionComplex.addAnalogIn(new DBSignalConfigEntry(channel, (DBSignal) input), nextCaretPos,
                                  currentCaretPosition, paneIndex);
        setCursorPosition(nextCaretPos.value);
    }
    
    /**
     * Adds input element for digital input
     *
     * @param input the digital input to add
     * @param channel the channel of the input
     */
    public void addDigitalInElement(DigitalDBInput input, int channel) {
        Holder<Integer> nextCaretPos = new Holder<>();
        removeSelectedElements();
        actionComplex.addDigitalIn(new DBSignalConfigEntry(channel, (DBSignal) input), nextCaretPos,
                                   currentCaretPosition, paneIndex);
        setCursorPosition(nextCaretPos.value);
    }
    
    /**
     * Set action complex
     *
     * @param action the model to show and listen to
     */
    public void setActionComplex(SignalTextModel action) {
        // Unregistering first stops a previous model from still refreshing this pane.
        if (actionComplex != null) {
            actionComplex.removePropertyChangeListener(this);
        }
        this.actionComplex = action;
        this.actionComplex.addPropertyChangeListener(this);
        // The first refresh uses the current paneIndex, so the index must be set before this call
        // to show the right container.
        refreshGuiText(action.getCompleteViewText(paneIndex));
    }
    
    public SignalTextModel getActionComplex() {
        return this.actionComplex;
    }
    
    /**
     * Getter for paneIndex.
     */
    public int getPaneIndex() {
        return paneIndex;
    }
    
    /**
     * Setter for paneIndex.
     */
    public void setPaneIndex(int paneIndex) {
        this.paneIndex = paneIndex;
    }
    
    /**
     * Unregister itself as listener from other components
     */
    public void deregisterAllListeners() {
        // Needed when the pane is discarded, so the model stops calling propertyChange on it.
        if (actionComplex != null) {
            this.actionComplex.removePropertyChangeListener(this);
        }
    }

    /**
     * Reads the clipboard off the event thread, then inserts through handleCharacter on the event
     * thread. Pasted text therefore obeys the same filters as typing: pasting a"b inserts a and b
     * only.
     */
    class PasteWorker extends SwingWorker<Void, String> {
        @Override
        protected Void doInBackground() throws Exception {
            try {
                // The whole clipboard string is published as one chunk. If it is not text, or
                // cannot be read, nothing is published and nothing is inserted.
                publish((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            } catch (HeadlessException | UnsupportedFlavorException | IOException ex) {
            }
            return null;
        }

        @Override
        protected void process(List<String> chunks) {
            for (String s : chunks) {
                for (char c : s.toCharArray()) {
                    // Only the first character can replace a selection, because setCursorPosition
                    // collapses the selection after each insert.
                    handleCharacter(c);
                }
            }
        }

        @Override
        protected void done() {
            // done runs after doInBackground ends, whether or not anything was pasted, so the pane
            // is always re-enabled.
            complexTriggerPane.setEnabled(true);
            setCursor(Cursor.getDefaultCursor());
        }
        
    }
    
}
