/* Stand-in for Fragmentation 0.10.x (me.yokeyword.fragmentation): does the real work, hosting the
 * root fragment and sending back presses to the shown fragments. */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment root) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, root, SupportFragment.tagOf(root))
                .commitNowAllowingStateLoss();
    }

    /**
     * Offers the back press to the deepest shown fragment first, then to its parents.
     */
    @Override
    public void onBackPressed() {
        List<SupportFragment> chain = SupportFragment.visibleChain(getSupportFragmentManager());
        for (int i = chain.size() - 1; i >= 0; i--) {
            if (chain.get(i).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /**
     * Runs when no fragment handled the back press: pops the nearest stack, or finishes.
     */
    public void onBackPressedSupport() {
        List<SupportFragment> chain = SupportFragment.visibleChain(getSupportFragmentManager());
        SupportFragment deepest = chain.isEmpty() ? null : chain.get(chain.size() - 1);
        SupportFragment.popOrFinish(deepest, this);
    }
}
