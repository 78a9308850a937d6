/*
 * Encodes and decodes byte payloads, with a creation string that DefaultPayloadTransformer uses to
 * derive its key.
 */
package unnamed;

public interface PayloadTransformer {
    byte[] decode(byte[] data, String creation);
    byte[] encode(byte[] data, String creation);
}
