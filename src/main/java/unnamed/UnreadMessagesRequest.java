/*
 * Writes the client context inside an unreadMessagesRequest element. fetchProducts sends this as
 * the XML body of its product request.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public final class UnreadMessagesRequest implements XmlWritable {
  private final ClientContext clientContext;

  /**
   * A null client context is rejected here, so writeXml can always delegate to it.
   */
  public UnreadMessagesRequest(ClientContext clientContext) {
    this.clientContext = clientContext;
    if (this.clientContext == null) {
      throw new IllegalArgumentException("Client context can't be null");
    }
  }

  @Override
  public void writeXml(XmlSerializer out) throws IOException {
    out.startTag(null, "unreadMessagesRequest");
    clientContext.writeXml(out);
    out.endTag(null, "unreadMessagesRequest");
  }
}
