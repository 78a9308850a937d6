/*
 * Holds one registry record and converts it to and from a semicolon-separated line of name,
 * encrypted flag, salt and file name, where an empty salt field stands for a null salt.
 */
package unnamed;

/**
 * An entry for the file registry to store additional properties like salt and contained file name
 * for a specific key.
 */
class RegistryEntry {
    static {RegistryEntry.class.getName();}

    private String name;
    private String salt;
    private String fileName;
    private boolean encrypted;
    
    public RegistryEntry(String name, boolean encrypted, String salt,
            String fileName) {
        super();
        this.name = name;
        this.encrypted = encrypted;
        this.salt = salt;
        this.fileName = fileName;
    }
    
    /**
     * Requires exactly four fields, so a name or salt containing ';' cannot be read back. Example:
     * "k;true;;F1" gives name k, salt null and file F1.
     */
    public static RegistryEntry parse(String serialized) {
        String[] split = serialized.split(";");
        
        if (split.length == 4) {
            return new RegistryEntry(split[0], Boolean.parseBoolean(split[1]), split[2].length() == 0 ? null : split[2], split[3]);
        } else {
            throw new IllegalArgumentException("Registry mapping '" + serialized + "' is not of the form A;B;C;D");
        }
    }
    
    public boolean hasSalt(){
        return salt != null;
    }
    public String getFileName(){
        return fileName;
    }
    public void setSalt(String salt){
        this.salt = salt;
    }
    public String getSalt(){
        return salt;
    }
    public String getName() {
        return name;
    }
    
    public String toLine(){
        String saltOrEmpty = salt != null ? salt : "";
        return String.format("%s;%s;%s;%s", name, Boolean.toString(encrypted), saltOrEmpty, fileName);    
    }

}
