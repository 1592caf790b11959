/* Stand-in for ConvenientBanner 2.0's holder factory interface (com.bigkoo.convenientbanner.holder). */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder; the banner asks for one per page it builds.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
