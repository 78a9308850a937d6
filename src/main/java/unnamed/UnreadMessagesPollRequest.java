package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * The poll's request for the unread messages of a client, which may acknowledge the earlier ones;
 * written as XML.
 */
public final class UnreadMessagesPollRequest implements XmlWritable {

    private final ClientContext clientContext;
    /**
     * Null means the request acknowledges nothing.
     */
    private final Long acknowledgeUntil;

    /**
     * Creates a messages request.
     *
     * @param clientContext the client context
     * @param acknowledgeUntil a time until which all messages are acknowledged and can be removed from the pending messages list on the server
     */
    public UnreadMessagesPollRequest(ClientContext clientContext, Long acknowledgeUntil) {
        // The fields are assigned before the null check, and the check throws if the client
        // context is null.
        this.clientContext = clientContext;
        this.acknowledgeUntil = acknowledgeUntil;

        // A constructor that throws leaves no object, so the earlier assignments never escape.
        if (this.clientContext == null) {
            throw new IllegalArgumentException("Client context can't be null");
        }
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "unreadMessagesRequest");
        // The client context is written inside the request element, ahead of the optional
        // acknowledgement.
        clientContext.writeXml(serializer);
        // A null acknowledgement omits the tag, so no messages are acknowledged.
        if (acknowledgeUntil != null) {
            // The last argument is passed through as false to the tag writer.
            XmlUtils.writeTag(serializer, "acknowledgeUntil", acknowledgeUntil, false);
        }
        // Closes the element opened above with the same null namespace and name, which the
        // serializer requires.
        serializer.endTag(null, "unreadMessagesRequest");
    }
}
