package viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.SignatureItem;

/**
 * The saved signatures of the app, shared by the screens of one activity. They are the files
 * (signature images) in the folder {@link #getSignatureFolder}, sorted by file name.
 */
public class SignatureViewModel extends AndroidViewModel {

    private final MutableLiveData<List<SignatureItem>> signatures = new MutableLiveData<>();

    public SignatureViewModel(@NonNull Application application) {
        super(application);
    }

    /** The folder under the app's files dir that holds the saved signature images. */
    public static File getSignatureFolder(Context context) {
        return new File(context.getFilesDir(), "signatures");
    }

    /**
     * Reads the folder again and delivers its signatures to {@code observer} while {@code owner}
     * is started.
     */
    public void observeSignatures(LifecycleOwner owner, Observer<List<SignatureItem>> observer) {
        List<SignatureItem> items = new ArrayList<>();
        File[] files = getSignatureFolder(getApplication()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    items.add(new SignatureItem(file.getAbsolutePath()));
                }
            }
        }
        signatures.setValue(items);
        signatures.observe(owner, observer);
    }
}
