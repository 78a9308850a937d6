package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Interface that allows an object to write itself as an XML in a
 * {@link XmlSerializer}
 *
 */
public interface XmlWritable {
    /**
     * Writes the object into an XML
     *
     * @param serializer {@link XmlSerializer} in charge of the process
     */
    void writeXml(XmlSerializer serializer) throws IOException;
}
