// Stand-in for the ConvenientBanner library (no registry serves it here): the holder of one page,
// which makes the page's view and shows one item in it.
package com.convenientBanner;

import android.content.Context;
import android.view.View;

public interface CBPageHolder<T> {
    View createView(Context context);

    void updateView(Context context, int position, T item);
}
