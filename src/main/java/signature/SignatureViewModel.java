package signature;

/**
 * The activity's saved-signature state, shared by the toolbar and the preset bar.
 */
public class SignatureViewModel extends androidx.lifecycle.ViewModel {
}
