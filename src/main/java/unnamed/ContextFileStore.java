package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * This is the implementation of {@link FileStore} that uses
 * {@link Context#getFileStreamPath(String)} to read and write files
 * on the devices private file storage.
 * 
 */
public class ContextFileStore implements FileStore {
    private static final String logTag = ContextFileStore.class.getName();
    private Context context;

    public ContextFileStore(ComponentProvider provider){
    	this.context = provider.getContext();
    }

    @Override
    public boolean deleteFile(String name){
		 File file = context.getFileStreamPath(name);
		 if(file != null){
			 try{
				 if(file.exists()){
					 return file.delete();
				 }
			 }catch(Exception e){
				 
			 }
		 }
		 return false;
	 }

    @Override
    public boolean fileExists(String fileName) {
		File file = context.getFileStreamPath(fileName);
		return file.exists();
	}

	@Override
	public long getLastModified(String fileName) {
		 File file = context.getFileStreamPath(fileName);
		 return file.exists() ? file.lastModified() : -1;
	}

	@Override
	public InputStream openInput(String filename)  {
		boolean stable = false;
		
        try {
            File file = context.getFileStreamPath(filename);

            if (!file.exists()) {
                // file does not exist
            } else if (!file.isFile()) {
                // not a file, cannot read
            } else if (!file.canRead()) {
                // file can't be read
            } else {
                stable = true;
            }

            return stable ? new FileInputStream(file) : null;
        } catch(FileNotFoundException e) {
        }
        
        return null;
	}

	@Override
	public OutputStream openOutput(String filename) {
		boolean stable = false;
		
        try {
            File file = context.getFileStreamPath(filename);

            if (file.exists()) {
                if (!file.isFile()) {
                    // not a file, cannot write
                } else if (!file.canWrite()) {
                    // file can't be written to
                } else {
                    stable = true;
                }
            } else {
                stable = true; // file can be created
            }

            return stable ? new FileOutputStream(file) : null;
        } catch(FileNotFoundException e) {
        }
        
        return null;
	}

}
