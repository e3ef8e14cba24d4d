/*
 * Holds the settings of one e-mail action: an index, a session id, a recipient list, plain text
 * and a signal text container. Every constructor ends in the private one, so each instance gets a
 * fresh random session id and its own empty recipient list. The copy constructor then copies the
 * index and text over and appends the source's recipients into the new list.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.log.ctevent.action.SignalTextElementContainer;

import java.util.UUID;

public class EMailProperties {

    private int index;
    private final UUID sessionUuid;
    private final RecipientList recipientList;
    private String text = "";
    private final SignalTextElementContainer signalTextContainer;

    /**
     * The copy gets a new container copied from the source, the source's text and a new session
     * id.
     */
    EMailProperties(EMailProperties emailProperties) {
        // The private constructor has just made an empty recipient list, so the recipients added
        // below keep the source's slot keys.
        this(new SignalTextElementContainer(emailProperties.signalTextContainer));

        index = emailProperties.index;
        text = emailProperties.text;
        recipientList.addRecipients(emailProperties.getRecipientList());
    }

    public EMailProperties(CTContext context) {
        // A new container is built from the context with the argument 1.
        this(new SignalTextElementContainer(context, 1));
    }

    private EMailProperties(SignalTextElementContainer signalTextContainer) {
        this.recipientList = new RecipientList();
        sessionUuid = UUID.randomUUID();
        index = 0;
        this.signalTextContainer = signalTextContainer;
    }

    /**
     * Appends through RecipientList.addRecipient, so the address takes the next slot after the
     * current count.
     */
    public void addEMail(String email) {
        recipientList.addRecipient(email);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public UUID getSessionUuid() {
        return sessionUuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSignalText() {
        // Both the ini text here and the view text in getVisibleText read element 0 of the
        // container.
        return signalTextContainer.getIniStringText(0);
    }

    public SignalTextElementContainer getSignalTextContainer() {
        return signalTextContainer;
    }

    public RecipientList getRecipientList() {
        return recipientList;
    }

    String getVisibleText() {
        return signalTextContainer.getCompleteViewText(0).toString();
    }
}
