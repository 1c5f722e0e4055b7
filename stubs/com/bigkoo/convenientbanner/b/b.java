package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * Replacement for ConvenientBanner's page holder (Holder, named {@code b.b} as the app calls it):
 * {@code a(Context)} makes the page view, {@code a(Context, position, data)} fills it.
 */
public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
