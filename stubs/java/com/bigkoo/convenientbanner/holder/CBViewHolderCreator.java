/*
 * Stand-in for ConvenientBanner's CBViewHolderCreator: gives a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
