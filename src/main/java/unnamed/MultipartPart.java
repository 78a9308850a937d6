package unnamed;

/**
 * Describes a single part from an {@link MultipartResponse}.
 */
public final class MultipartPart {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String partName) {
        name = partName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String partContent) {
        content = partContent;
    }
}
