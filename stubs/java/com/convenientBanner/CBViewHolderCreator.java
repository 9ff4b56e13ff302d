// Stand-in for the ConvenientBanner library (no registry serves it here): makes the holder of each page.
package com.convenientBanner;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
