/*
 * Stand-in for ConvenientBanner (see com.bigkoo.convenientbanner.ConvenientBanner).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
