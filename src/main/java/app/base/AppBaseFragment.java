package app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class AppBaseFragment extends Fragment {

    /** Lets this fragment add items to the options menu. */
    public void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }
}
