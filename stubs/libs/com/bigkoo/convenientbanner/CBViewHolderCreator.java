// Stand-in for the CBViewHolderCreator interface of Android-ConvenientBanner 1.x: makes one Holder per banner page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
