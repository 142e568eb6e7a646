package signature;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The activity's saved-signature state as the toolbar and the preset bar see it: the same
 * signatures as {@link viewmodels.SignatureViewModel}.
 */
public class SignatureViewModel extends viewmodels.SignatureViewModel {

    public SignatureViewModel(@NonNull Application application) {
        super(application);
    }
}
