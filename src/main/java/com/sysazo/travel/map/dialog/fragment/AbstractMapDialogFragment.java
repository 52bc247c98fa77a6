/*
 * Base for the map's dialog fragments. It keeps a dialog from being shown twice under the same
 * tag, repeats a dismiss until the fragment can act on it, and finds the map context through the
 * chain of target fragments. show checks isShownDialogFragment first and adds itself in a new
 * transaction only when no showing dialog holds the tag. dismiss sets a flag that onResume checks.
 * The event sender field is filled in by the Hilt base class during attach.
 */
package com.sysazo.travel.map.dialog.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysazo.travel.map.MapContext;

import javax.inject.Inject;

import app.map.MapContainerFragment;

import app.repository.EventSender;

abstract public class AbstractMapDialogFragment extends Hilt_AbstractMapDialogFragment {

    @Inject
    EventSender eventLogRepository;

    protected boolean mIsDissmiss;

    /**
     * 指定したtagのDialogFragmentが既に表示されているかを調べる.
     */
    public static boolean isShownDialogFragment(FragmentManager fragmentManager, String tag) {
        // A null tag can't be looked up, so it always counts as not shown; because
        // show(FragmentManager) passes null, an untagged dialog is added on every call.
        if (tag == null) return false;
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        // True only while the tagged fragment exists, has created its Dialog and that Dialog is on
        // screen; a fragment whose Dialog is not yet created counts as not shown.
        return (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    /**
     * The flag is set before any early return, so even with no FragmentManager the next onResume
     * calls dismiss again.
     */
    @Override
    public void dismiss() {
        // onResumeで再度dismissするためのフラグ
        mIsDissmiss = true;

        // FragmentManagerがない場合は何もしない
        if (getFragmentManager() == null) return;

        // onDismissで発生した例外は無視する
        try {
            super.onDismiss(getDialog());
        } catch (Exception e) {
            // 処理なし
        }
    }

    @Nullable
    protected MapContext getMapContext() {
        // Walks up target fragments: a container answers directly and another map dialog recurses
        // into its own target, while any other or missing target gives null. E.g. dialog A
        // targeting dialog B, which targets the container, returns the container's context.
        if (getTargetFragment() instanceof MapContainerFragment) {
            return ((MapContainerFragment) getTargetFragment()).getMapContext();
        } else if (getTargetFragment() instanceof AbstractMapDialogFragment) {
            return ((AbstractMapDialogFragment) getTargetFragment()).getMapContext();
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is not cleared here, so once set, every later resume repeats the dismiss.
        if (mIsDissmiss) {
            dismiss();
        }
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    @Deprecated
    void show(FragmentTransaction transaction) {
        show(transaction, null);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // 既に対象のダイアログが表示されている場合は表示しない
        if (isShownDialogFragment(fragmentManager, tag)) {
            // Turning showsDialog off and returning leaves the existing dialog as the only one,
            // and this instance is not added.
            setShowsDialog(false);
            return;
        }
        setShowsDialog(true);
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }
}
