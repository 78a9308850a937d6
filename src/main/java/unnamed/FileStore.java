package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface that is used by the {@link SecureStorage} classes to
 * handle file and stream access in an abstracted way.
 * 
 */
public interface FileStore {
    /**
     * Delete a file on the device if it exists.
     * 
     * @param fileName the name of the file to delete
     * @return true if file was deleted 
     */
    boolean deleteFile(String fileName); 
    
    boolean fileExists(String filename);
    
    /**
     * Returns -1 when the file does not exist.
     */
    long getLastModified(String fileName);
    InputStream openInput(String filename);
    OutputStream openOutput(String filename);
    

}
