package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.log.ctevent.action.SignalTextElementContainer;

import java.util.UUID;

/**
 * Holds the data of one SMS action: recipients, plain text, and a signal text container whose
 * element text is read at index 0.
 */
public class SMSProperties {

    private int index;
    private final UUID sessionUuid;
    private final RecipientList recipientList;
    private String text = "";
    private final SignalTextElementContainer signalTextContainer;

    /**
     * Copy constructor. The copy gets its own signal container and recipient list but a new random
     * session UUID, so the copy never shares the original's session id.
     */
    SMSProperties(SMSProperties smsProperties) {
        this(new SignalTextElementContainer(smsProperties.signalTextContainer));
        this.index = smsProperties.index;
        this.text = smsProperties.text;
        this.recipientList.addRecipients(smsProperties.getRecipientList());
    }

    public SMSProperties(CTContext context) {
        // The container is created with a count of 1, which matches the single element index 0
        // read by getSignalText and getVisibleText.
        this(new SignalTextElementContainer(context, 1));
    }

    private SMSProperties(SignalTextElementContainer signalTextContainer) {
        this.recipientList = new RecipientList();
        // Every instance draws a new UUID, so no two SMSProperties objects share a session id.
        this.sessionUuid = UUID.randomUUID();
        this.index = 0;
        this.signalTextContainer = signalTextContainer;

    }

    public void addPhoneNumber(String pPhoneNumber) {
        recipientList.addRecipient(pPhoneNumber);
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
        return signalTextContainer.getIniStringText(0);
    }

    public SignalTextElementContainer getSignalTextContainer() {
        return signalTextContainer;
    }

    public RecipientList getRecipientList() {
        return recipientList;
    }

    String getVisibleText() {
        return getSignalTextContainer().getCompleteViewText(0).toString();
    }
}
