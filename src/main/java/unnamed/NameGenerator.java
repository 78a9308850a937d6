package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * Hands out random "LM" names that are unique among registered names and, if asked, among existing
 * files.
 */
public class NameGenerator {
    Set<String> names;
    FileStore fileStore;
    
    public NameGenerator(ComponentProvider provider){
        names = new HashSet<String>();
        fileStore = provider.getFileStore();
    }
    
    /**
     * Generates unique names that are not already in the filesystem
     * @param r
     * @param checkStorage
     * @return
     */
    public String generateUniqueName(Random r, boolean checkStorage){
        boolean isUnique = false;
        String name = null;
        int offset = 100000000;
        while (!isUnique) {
            // Always a nine-digit number from 100000000 to 999999999, so each name has 11
            // characters.
            int next = r.nextInt(900000000) + offset;
            name = "LM" + next;
            boolean stillUnique = true;
            Iterator<String> keyIter = names.iterator();
            while(stillUnique && keyIter.hasNext()){
                String candidate = keyIter.next();
                if(candidate.equals(name)){
                    stillUnique = false;
                }
            }
            if(stillUnique){
                // make sure no file with this name already exists
                if(!checkStorage || !fileStore.fileExists(name)){
                    isUnique = true;
                }
            }
        }
        return name;
    }
    /**
     * Registers the name so it does never occur again
     * @param name
     */
    public void registerName(String name) {
        names.add(name);        
    }

}
