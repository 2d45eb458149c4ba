/*
 * Base fragment that binds its host activity as an Interaction listener on attach, so subclasses
 * can report an aborted transaction through getInteractionActivity. The reference is dropped on
 * detach, so the getter returns null outside that window.
 */
package com.lordevia.ezpossdk;

import android.app.Activity;
import android.app.Fragment;

public class AbstractTransactionFragment extends Fragment {


    public interface Interaction {
        void onAbortTransactionButtonClicked();
    }

    private Interaction interaction;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.interaction = (Interaction) activity;
        }
        catch (ClassCastException e) {
            // A host that does not implement Interaction fails at once, with a message naming the
            // activity.
            throw new ClassCastException(activity.toString() + " must implement AbstractTransactionFragment.Interaction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.interaction = null;
    }

    public Interaction getInteractionActivity() {
        return interaction;
    }
}
