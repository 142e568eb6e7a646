package models;

/**
 * One saved signature: the image file it is kept in.
 */
public class SignatureItem {

    private final String filePath;

    public SignatureItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
