package com.bigkoo.convenientbanner.holder;

/**
 * Replacement for ConvenientBanner's page-holder creator (CBViewHolderCreator): {@link #createHolder()} makes a
 * new {@link Holder} page holder.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
