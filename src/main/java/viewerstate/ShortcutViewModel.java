/*
 * Carries key presses from the activity to observers as LiveData values, one KeyEventData per
 * press.
 */
package viewerstate;

import android.view.KeyEvent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

/**
 * Passes the activity's keyboard shortcut events to the viewer.
 */
public class ShortcutViewModel extends ViewModel {

    /**
     * A key press.
     */
    public static class KeyEventData {

        /**
         * The key code is stored beside the event exactly as it was passed in.
         */
        private final int keyCode;
        private final KeyEvent keyEvent;

        public KeyEventData(int keyCode, KeyEvent keyEvent) {
            this.keyCode = keyCode;
            this.keyEvent = keyEvent;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public KeyEvent getKeyEvent() {
            return keyEvent;
        }
    }

    /**
     * LiveData keeps only the last press, so an observer that becomes active later gets that press
     * on start.
     */
    private final MutableLiveData<KeyEventData> keyEvents = new MutableLiveData<>();

    public void observeKeyEvents(LifecycleOwner owner, Observer<KeyEventData> observer) {
        keyEvents.observe(owner, observer);
    }

    /**
     * Passes on a key the activity received.
     */
    public void onKeyEvent(int keyCode, KeyEvent event) {
        // setValue must run on the main thread; it reaches the active observers before returning.
        keyEvents.setValue(new KeyEventData(keyCode, event));
    }
}
