package com.bigkoo.convenientbanner.b;

/**
 * Replacement for ConvenientBanner's page-holder creator (CBViewHolderCreator, named {@code b.a} as the app
 * calls it): {@link #a()} makes a new {@link b} page holder.
 */
public interface a {
    Object a();
}
