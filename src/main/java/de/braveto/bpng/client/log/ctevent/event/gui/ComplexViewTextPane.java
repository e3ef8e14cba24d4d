package de.braveto.bpng.client.log.ctevent.event.gui;

import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.log.ctevent.CompleteViewText;
import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplexElements;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.xml.ws.Holder;

/**
 * Panel to display a ComplexEvent via StyledDocument.
 *
 */
public class ComplexViewTextPane extends JPanel implements PropertyChangeListener {

    public static final String PROPERTY_SYNTAX_ERROR_MESSAGE = "SyntaxErrorMessage";
    
    private EventComplex complexEvent;
    private final transient PropertyChangeSupport pcs;
    // caret position
    private int currentCaretPosition;
    // end position of text selection (if no selection, same value as currentCaretPosition)
    private int currentSelectionEndPosition = 0;
    // true if shift key is pressed
    private boolean isShiftKeyPressed = false;
    // Swing Widgets
    private JTextPane complexTriggerPane;
    private JScrollPane jScrollPane1;

    /** Creates new ComplexViewTextPane */
    public ComplexViewTextPane() {
        this.pcs = new PropertyChangeSupport(this);
        this.currentCaretPosition = 0;
        this.complexEvent = null;
        initComponents();

        complexTriggerPane.setDocument(new StyledDocument());
    }

    /**
     * Set layout and show panel
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        complexTriggerPane = new JTextPane();

        complexTriggerPane.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                complexTriggerPaneMouseReleased(evt);
            }
        });
        complexTriggerPane.addCaretListener(new CaretListener() {

            @Override
            public void caretUpdate(CaretEvent evt) {
                complexTriggerPaneCaretUpdate(evt);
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

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE));
    }

    // listener to manual key input
    private void complexTriggerPaneKeyTyped(KeyEvent evt) {

        // cache containers
        EventComplexElements elements = complexEvent.getElementContainer();
        // structure to remember new caret position
        Holder<Integer> nextCaretPos = new Holder<>();

        // fetch current input
        Character keyType = evt.getKeyChar();

        // L (
        if (keyType.equals('(')) {
            // Every branch removes the selection first, so typed input replaces selected elements,
            // and the container then inserts at the caret left by the removal.
            this.removeSelectedElements();
            elements.addBracketOpen(nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // R )
        else if (keyType.equals(')')) {
            this.removeSelectedElements();
            elements.addBracketClose(nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // digits
        else if (keyType >= '0' && keyType <= '9') {
            this.removeSelectedElements();
            elements.addDigit(keyType, nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // logic && ||
        else if (keyType == '&' || keyType == '|') {
            this.removeSelectedElements();
            elements.addLogicOperator(keyType, nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // compare <,>,=
        else if (keyType == '<' || keyType == '>' || keyType == '=') {
            this.removeSelectedElements();
            elements.addCompareOperator(keyType.charValue(), nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // not operator
        else if (keyType == '!') {
            this.removeSelectedElements();
            elements.addNotOperator(nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // point .
        else if (keyType == '.' || keyType == ',') {
            this.removeSelectedElements();
            elements.addPoint(nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        } // sign -
        else if (keyType == '-') {
            this.removeSelectedElements();
            elements.addSignOperator(nextCaretPos, this.currentCaretPosition);
            // set cursor position according to operation outcome
            this.setCursorPosition(nextCaretPos.value);
        }
    }

    // listener on caret position change
    private void complexTriggerPaneCaretUpdate(CaretEvent evt) {
        // update cached caret and selection position
        this.currentCaretPosition = evt.getDot();
        // Dot is the moving end and mark the anchored end; they are equal when nothing is
        // selected, and removeSelectedElements depends on that equality to detect a selection.
        this.currentSelectionEndPosition = evt.getMark();
    }

    // listener to special key events
    private void complexTriggerPaneKeyPressed(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_KP_LEFT:
                if (!this.isShiftKeyPressed) {
                    // no left-most position reached
                    if (this.currentCaretPosition != 0) {
                        // new caret position
                        Holder<Boolean> isViewTextSizeGreaterThanOne = new Holder<>();                     
                        int nextCaretPosition = this.complexEvent.getElementContainer().moveCaretLeft(isViewTextSizeGreaterThanOne, this.currentCaretPosition);
                        // The key event is consumed only when the container has moved the caret;
                        // otherwise the default caret movement of the text pane runs.
                        if (isViewTextSizeGreaterThanOne.value) {
                            this.setCursorPosition(nextCaretPosition);
                            evt.consume();
                        }
                    }
                } else if (this.isShiftKeyPressed) {
                    Holder<Boolean>  isViewTextSizeGreaterOne = new Holder<>();
                    int nextCaretPos = this.complexEvent.getElementContainer().moveCaretLeft(isViewTextSizeGreaterOne, currentCaretPosition);
                    if (isViewTextSizeGreaterOne.value) {
                        // selection happend
                        if (nextCaretPos != -1) {
                            // moveCaretPosition keeps the mark where it is and only moves the dot,
                            // so repeated shift presses grow the selection one element at a time
                            // instead of one character.
                            this.complexTriggerPane.moveCaretPosition(nextCaretPos);
                        }
                        evt.consume();
                    }
                }
                break;

            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_KP_RIGHT:
                if (!this.isShiftKeyPressed) {
                    Holder<Boolean> isViewTextSizeGreaterOne = new Holder<>();
                    // new caret position
                    int nextCaretPosition = this.complexEvent.getElementContainer().moveCaretRight(isViewTextSizeGreaterOne, this.currentCaretPosition);
                    if (isViewTextSizeGreaterOne.value) {
                        if (isViewTextSizeGreaterOne.value) {
                            this.setCursorPosition(nextCaretPosition);
                            evt.consume();
                        }
                    }
                } else if (this.isShiftKeyPressed) {
                    Holder<Boolean> isViewTextSizeGreaterOne = new Holder<>();
                    // new caret position
                    int nextCaretPosition = this.complexEvent.getElementContainer().moveCaretRight(isViewTextSizeGreaterOne, this.currentCaretPosition);
                    if (isViewTextSizeGreaterOne.value) {
						// selection happened
                        if (nextCaretPosition != -1) {
                            this.complexTriggerPane.moveCaretPosition(nextCaretPosition);
                        }
                        evt.consume();
                    }
                }
                break;

            case KeyEvent.VK_BACK_SPACE:
                // cache
                Holder<Boolean>  isViewTextSizeGreaterOne = new Holder<>();
                // new caret position
                int nextCaretPosition = this.complexEvent.getElementContainer().removePreviousElement(isViewTextSizeGreaterOne, this.currentCaretPosition, this.currentSelectionEndPosition);
                if (isViewTextSizeGreaterOne.value) {
                    // deletion happened
                    if (nextCaretPosition != -1) {
                        this.complexTriggerPane.moveCaretPosition(nextCaretPosition);
                    }
                    evt.consume();
                } else {
                    this.setCursorPosition(nextCaretPosition);
                    evt.consume();
                }
                // Backspace is always consumed so the default editor never deletes characters
                // itself; deleting only part of an element would leave the text out of step with
                // the container.
                evt.consume();
                break;

            case KeyEvent.VK_DELETE:
                // cache
                Holder<Boolean>  isViewTextSizeGreaterOne2 = new Holder<>();
                // new caret position
                int nextCaretPosition2 = this.complexEvent.getElementContainer().removeFollowingElement(isViewTextSizeGreaterOne2, this.currentCaretPosition, this.currentSelectionEndPosition);
                if (isViewTextSizeGreaterOne2.value) {
                    // deletion happened
                    if (nextCaretPosition2 != -1) {
                        this.complexTriggerPane.moveCaretPosition(nextCaretPosition2);
                    }
                    evt.consume();
                } else {
                    this.setCursorPosition(nextCaretPosition2);
                    evt.consume();
                }
                // Delete is always consumed for the same reason as backspace.
                evt.consume();
                break;

            case KeyEvent.VK_HOME:
                this.complexTriggerPane.setCaretPosition(0);
                break;

            case KeyEvent.VK_END:
                // The end position is the length of the text, the position after the last
                // character.
                this.complexTriggerPane.setCaretPosition(complexTriggerPane.getText().length());
                break;

            case KeyEvent.VK_SHIFT:
                // Shift state is tracked by hand because the arrow handlers choose between moving
                // and extending the selection based on this flag; it is cleared again in
                // keyReleased.
                this.isShiftKeyPressed = true;
                break;

            // unchanged standart key events, just process listener action
            default:
                break;
        }
    }

    // listener to catch mouse caret selection events
    private void complexTriggerPaneMouseReleased(MouseEvent evt) {
        // perform search only if texpane is enabled and an event complex exists
        if (this.complexTriggerPane.isEnabled() && this.complexEvent != null) {
            // neighbour caret values of selection end
            IntegerPair nextCaretPosition = this.complexEvent.getElementContainer().getNextCaretPosition(this.currentCaretPosition, this.currentSelectionEndPosition);
            // show selection
            this.complexTriggerPane.select(nextCaretPosition.getLeft(), nextCaretPosition.getRight());
        }
    }

    // listener for key released-events
    private void complexTriggerPaneKeyReleased(KeyEvent evt) {
        // shift key was released; no shift-selection possible
        if (evt.getKeyCode() == KeyEvent.VK_SHIFT) {
            this.isShiftKeyPressed = false;
        }
    }

    /**
     * Handles property change events. The method listens to
     * updated complex events only and updates the gui accordingly.
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // if event complex has updated, recreate view text
        if (evt.getPropertyName().equals("COMPLEX_PROPERTY_UPDATE")) {
            // Only the container's update event is handled; its new value must be a
            // CompleteViewText.
            refreshGuiText((CompleteViewText) evt.getNewValue());
        }
    }

    /**
     * Refreshes the gui text box according to a new view text.
     *
     * @param viewText
     */
    public void refreshGuiText(CompleteViewText viewText) {
        // The document blocks remove and insertString, so refreshViewText clears the old text
        // itself before it inserts the new one.
        ((StyledDocument) this.complexTriggerPane.getStyledDocument()).refreshViewText(viewText);
        // forward changed error message
        pcs.firePropertyChange(PROPERTY_SYNTAX_ERROR_MESSAGE, "null", viewText.getErrorMessage());
    }

    /**
     * Styled Document class to build and manipulate the text pane
     */
    private class StyledDocument extends DefaultStyledDocument {

        /**
         * Constructor
         */
        public StyledDocument() {
            super();
        }

        /**
         * Refresh current view text
         */
        public void refreshViewText(CompleteViewText completeViewText) {
            try {
                super.remove(0, getLength());
                for (ElementViewText viewText : completeViewText.getViewText()) {
                    // set standard font
                    SimpleAttributeSet attributeSet = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(attributeSet, "SansSerif");
                    StyleConstants.setFontSize(attributeSet, 12);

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
						}
                    }
                    // Each fragment is placed at its own start index in the view, so the fragments
                    // of a CompleteViewText are expected to arrive in an order whose indices stay
                    // within the document as it grows; an index past the current length raises
                    // BadLocationException and stops the remaining fragments.
                    super.insertString(viewText.getStartIndexInView(), viewText.getViewText(), attributeSet);
                }
            } catch (BadLocationException ble) {
                System.out.println("StyledDocument::refreshViewText(): " + ble.getMessage());
            }
        }

        /**
         * Disables default insertString method
         *
         * @param offs
         * @param text
         * @param attributes
         */
        @Override
        public void insertString(int offs, String text, AttributeSet attributes) {
            // disabled
        }

        @Override
        public void remove(int offs, int len) {
            // disabled
        }
    }

    /**
     * Sets curser position and updates caret information
     *
     * @param caretPosition
     */
    private void setCursorPosition(int caretPosition) {
        // -1 means the container refused the operation; the cached caret and the pane's caret are
        // then kept as they were.
        if (caretPosition != -1) {
            // update caret positions
            this.currentCaretPosition = caretPosition;
            // Collapsing the cached mark onto the caret keeps removeSelectedElements from treating
            // a stale range as a selection before the next caret event arrives.
            this.currentSelectionEndPosition = this.currentCaretPosition;

            // Focus is requested before moving the caret so the pane keeps receiving key events
            // after an element is added from outside the text pane.
            this.complexTriggerPane.requestFocusInWindow();
            this.complexTriggerPane.setCaretPosition(currentCaretPosition);
        }
    }

    /**
     * Removes current selection and sets caret accordingly
     */
    private void removeSelectedElements() {
        if (this.currentSelectionEndPosition != this.currentCaretPosition) {
            int nextCaretPos;
            // Caret and mark may arrive in either order, since a selection can be dragged
            // leftwards; the container receives both and returns the new caret, or -1 when nothing
            // was deleted, in which case the caret is left untouched.
            nextCaretPos = this.complexEvent.getElementContainer().removeSelectedElements(this.currentCaretPosition, this.currentSelectionEndPosition);
            // deletion happened
            if (nextCaretPos != -1) {
                this.complexTriggerPane.setCaretPosition(nextCaretPos);
            }
        }
    }

    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    // *************** add section ***************
    /**
     * High level add signal method to fetch data from triggerPane and call
     * specific add signal method in element container.
     *
     * @param signal Signal to be added
     * @param channel Channel to be set to the signal to be added
     */
    public void addSignalElement(DBSignal signal, int channel) {
        /*
		 * remove current selection
         */
        Holder<Integer> nextCaretPos = new Holder<>();
        this.removeSelectedElements();

        /*
		 * add signal
         */
        DBSignalConfigEntry entry = new DBSignalConfigEntry(channel, signal);
        // delegate new signal to element container
        this.complexEvent.getElementContainer().addSignal(entry, nextCaretPos, this.currentCaretPosition);

        /*
		 * set caret after inserted element
         */
        // set cursor position according to operation outcome
        this.setCursorPosition(nextCaretPos.value);
    }

    public void addRCFElement(int keyIndex, String condition) {
        Holder<Integer> nextCaretPos = new Holder<>();
        
        int conditionIndex;
        // Any condition other than "pressed" or "released" is treated like "pressed", so
        // conditionIndex is always 0 or 1 and only keyIndex can block the insert here.
        switch (condition) {
			case "pressed":
				conditionIndex = 0;
				break;
			case "released":
				conditionIndex = 1;
				break;
			default:
				conditionIndex = 0;
				break;
		}
		
		// A keyIndex of -1 means no key is chosen; in that case nothing is removed or inserted.
		if (-1 != keyIndex && -1 != conditionIndex) {
			// remove current selection
			this.removeSelectedElements();

			// add rcf element
			this.complexEvent.getElementContainer().addRemoteControlFunctionKey(conditionIndex, keyIndex, nextCaretPos, this.currentCaretPosition);
			
			// set caret after inserted element
			this.setCursorPosition(nextCaretPos.value);
		}
    }
    
    public void addDigitalInElement(int digIndex, int activeStatus) {
        Holder<Integer> nextCaretPos = new Holder<>();

        // remove current selection
        this.removeSelectedElements();

        // add digital input element to container
        this.complexEvent.getElementContainer().addDigitalInput(
        				activeStatus,
        				new DBSignalConfigEntry(digIndex, new DigitalDBInput()),
        				nextCaretPos, 
        				this.currentCaretPosition);

        // set caret after inserted element
        this.setCursorPosition(nextCaretPos.value);
    }
    
    public void addAnalogInElement(int anaIndex) {
    	Holder<Integer> nextCaretPos = new Holder<>();

		// remove current selection
		this.removeSelectedElements();
		// add analog input element to container
		this.complexEvent.getElementContainer()
				.addAnalogInput(
				new DBSignalConfigEntry(anaIndex, new AnalogDBInput()),
				nextCaretPos, 
				this.currentCaretPosition);
	
		// set caret after inserted element
		this.setCursorPosition(nextCaretPos.value);
    }

    void addLoggerElement(String signal, String comparator, String value, String viewText) {
        Holder<Integer> nextCaretPos = new Holder<>();
        // remove current selection
        this.removeSelectedElements();
        // add logger element to container
        this.complexEvent.getElementContainer().addLoggerSignalElement(signal, comparator, value, viewText, nextCaretPos, this.currentCaretPosition);
        // set caret after inserted element
        this.setCursorPosition(nextCaretPos.value);
    }

    void addGPSElement(String signal, String comparator, String value, String viewText) {
        Holder<Integer> nextCaretPos = new Holder<>();
        // remove current selection
        this.removeSelectedElements();
        // add GPS element to container
        this.complexEvent.getElementContainer().addGPSElement(signal, comparator, value, viewText, nextCaretPos, this.currentCaretPosition);
        // set caret after inserted element
        this.setCursorPosition(nextCaretPos.value);
    }
    
    /**
     * High level add method for predefined elements. Current selection is 
     * deleted, the element is added and the current caret position and caret
     * selection are updated/ corrected appropriately.
     *
     * @param name unique name of predefined event element
     */
    public void addPredfinedElement(String name) {
        Holder<Integer> nextCaretPos = new Holder<>();
        // remove current selection
        this.removeSelectedElements();
        // add element to container
        this.complexEvent.getElementContainer().addPredefinedEvent(name, nextCaretPos, this.currentCaretPosition);
        // set caret after inserted element
        this.setCursorPosition(nextCaretPos.value);
    }
    // ******************* end section *******************

    /**
     * Set new event complex and refresh view
     * @param event
     */
    public void setEventComplex(EventComplex event) {
        // de-register listener to old container first
        if (complexEvent != null && complexEvent.getElementContainer() != null) {
            // The listener is removed from the old container first so updates from an event that
            // is no longer shown cannot rewrite the pane.
            complexEvent.getElementContainer().removePropertyChangeListener(this);
        }
        // set and update with new complex event if complex event is not null, otherwise clear the pane
        if (event != null && event.getElementContainer() != null) {
            complexEvent = event;
            // register listener to get notified of future complex event updates
            complexEvent.getElementContainer().addPropertyChangeListener(this);
            // set new view text
            refreshGuiText(event.getCompleteViewText());
        } else {
            // With a null event or container, the pane is cleared with an empty view text and
            // complexEvent no longer refers to the previous event.
            complexEvent = null;
            refreshGuiText(new CompleteViewText());
        }
    }

    public EventComplex getEventComplex() {
        return complexEvent;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the text pane is turned on or off; the panel itself keeps its enabled state, and
        // mouse selection correction checks the pane's state.
        complexTriggerPane.setEnabled(enabled);
    }

    /**
     * Call when the panel is disposed so the container keeps no reference to this panel.
     */
    public void deregisterAllListeners() {
        if (complexEvent != null && complexEvent.getElementContainer() != null) {
            complexEvent.getElementContainer().removePropertyChangeListener(this);
        }
    }
}
