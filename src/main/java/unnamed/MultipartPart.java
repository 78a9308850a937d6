/*
 * Holds one part of a multipart body as a content type and a content string. MultipartResponse
 * sets the type to "unspecified" when the part has no Content-Type header.
 */
package unnamed;

/**
 * Describes a single part from an {@link MultipartResponse}.
 */
public final class MultipartPart {
    private String contentType;
    private String content;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String partContentType) {
        contentType = partContentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String partContent) {
        content = partContent;
    }
}
