/* Stand-in for Fragmentation 0.10.x (me.yokeyword.fragmentation): does the real work, keeping each
 * fragment stack on the back stack of the FragmentManager that holds it (no animations). */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends Fragment {

    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;
    private boolean mEnterPending;
    private Bundle mEnterState;

    /**
     * Pushes {@code to} into the container that holds this fragment and hides this one; popping
     * {@code to} shows this fragment again.
     */
    public void start(SupportFragment to) {
        FragmentManager fm = getFragmentManager();
        String tag = tagOf(to);
        fm.beginTransaction()
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Starts {@code to} in place of this fragment, so popping {@code to} does not return here.
     */
    public void startWithPop(SupportFragment to) {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            SupportFragment below = top(fm);
            if (below != null) {
                below.start(to);
            }
        } else {
            // A root fragment: the new one becomes the root.
            fm.beginTransaction()
                    .remove(this)
                    .add(getId(), to, tagOf(to))
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Starts {@code to}; when it is popped, {@link #onFragmentResult} is called on this fragment.
     */
    public void startForResult(SupportFragment to, int requestCode) {
        to.setTargetFragment(this, requestCode);
        start(to);
    }

    /**
     * Sets the result the starter receives when this fragment is popped.
     */
    public void setFramgentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Pops the top of this fragment's stack; with nothing to pop there, the parent's stack, and at
     * the top level the activity finishes.
     */
    public void pop() {
        popOrFinish(this, getActivity());
    }

    /**
     * Return true when the back press was handled here.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Called once, after the view is created, the first time the fragment is shown.
     */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public boolean isSupportHidden() {
        return isHidden();
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows {@code show} and hides {@code hide}; both are held by the same FragmentManager.
     */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        if (show == null || !show.isAdded()) {
            return;
        }
        FragmentTransaction ft = show.getFragmentManager().beginTransaction().show(show);
        if (hide != null && hide != show && hide.isAdded()) {
            ft.hide(hide);
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Looks in this fragment's FragmentManager, then in its child FragmentManager.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = find(getFragmentManager(), fragmentClass);
        if (found == null && isAdded()) {
            found = find(getChildFragmentManager(), fragmentClass);
        }
        return found;
    }

    /**
     * Adds the fragments (those not added yet) to the child FragmentManager in the container and
     * shows only the one at {@code showPosition}.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment, tagOf(fragment));
            }
            if (i == showPosition) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEnterPending = true;
        mEnterState = savedInstanceState;
        postEnterIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        postEnterIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEnterPending = false;
    }

    private void postEnterIfShown() {
        if (!mEnterPending || isHidden()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEnterPending && getView() != null && !isHidden()) {
                    mEnterPending = false;
                    onEnterAnimationEnd(mEnterState);
                }
            }
        });
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName() + "@" + System.identityHashCode(fragment);
    }

    private static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        if (fm != null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragmentClass.isInstance(fragment)) {
                    return fragmentClass.cast(fragment);
                }
            }
        }
        return null;
    }

    /**
     * The last added fragment of {@code fm} that is shown (and is the current page in a pager).
     */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The shown fragments from the activity's top fragment down to the deepest shown child.
     */
    static List<SupportFragment> visibleChain(FragmentManager fm) {
        List<SupportFragment> chain = new ArrayList<>();
        SupportFragment fragment = top(fm);
        while (fragment != null) {
            chain.add(fragment);
            fragment = top(fragment.getChildFragmentManager());
        }
        return chain;
    }

    /**
     * Pops the nearest stack with more than its root, from {@code from} up through its parents;
     * finishes the activity when there is none.
     */
    static void popOrFinish(Fragment from, Activity activity) {
        for (Fragment fragment = from; fragment != null; fragment = fragment.getParentFragment()) {
            if (popTop(fragment.getFragmentManager())) {
                return;
            }
        }
        if (activity != null) {
            activity.finish();
        }
    }

    private static boolean popTop(FragmentManager fm) {
        if (fm == null || fm.getBackStackEntryCount() == 0) {
            return false;
        }
        String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        Fragment popped = fm.findFragmentByTag(tag);
        Fragment starter = popped != null ? popped.getTargetFragment() : null;
        int requestCode = popped != null ? popped.getTargetRequestCode() : 0;
        fm.popBackStackImmediate();
        if (starter instanceof SupportFragment && popped instanceof SupportFragment) {
            SupportFragment result = (SupportFragment) popped;
            ((SupportFragment) starter).onFragmentResult(requestCode, result.mResultCode, result.mResultData);
        }
        return true;
    }
}
