// Invented library name for dagger.hilt.android.internal.managers.FragmentComponentManager (createContextWrapper(LayoutInflater, ..) as createInflaterWrapper): extends it.
package app.di;

import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class FragmentComponentHolder extends FragmentComponentManager {
    public FragmentComponentHolder(Fragment fragment) {
        super(fragment);
    }

    public static ContextWrapper createInflaterWrapper(LayoutInflater baseInflater, Fragment fragment) {
        return createContextWrapper(baseInflater, fragment);
    }
}
