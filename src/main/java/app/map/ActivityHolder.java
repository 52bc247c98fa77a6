package app.map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysazo.travel.R;

/**
 * A singleton object to hold the current activity reference
 */
public class ActivityHolder {

    /**
     * Keeps the last activity passed to setActivity until it is replaced; passing null clears it.
     */
    private FragmentActivity activity;

    private static final ActivityHolder instance = new ActivityHolder();

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    /**
     * @return fragment in the main container, or null when no activity is set
     */
    public Fragment getMainContainerFragment() {
        // The field is read once into a local, so a concurrent setActivity cannot null it between
        // the check and the use.
        FragmentActivity current = this.activity;
        if (current != null) {
            return current.getSupportFragmentManager().findFragmentById(R.id.main_container);
        }
        return null;
    }

    /**
     * set activity reference
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

}
