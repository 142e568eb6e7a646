package listeners;

/**
 * What the saved-signature picker tells its host.
 */
public interface SignatureListener {

    /** A saved signature was tapped; {@code filePath} is its image file's absolute path. */
    void onSignatureSelected(String filePath);

    /** The create button was tapped. */
    void onCreateSignatureClicked();

    /** Edit mode (select and delete) started ({@code true}) or ended ({@code false}). */
    void onEditModeChanged(boolean isEditMode);
}
