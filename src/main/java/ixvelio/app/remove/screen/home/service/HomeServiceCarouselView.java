/*
 * Epoxy carousel for the use-case row; returning null from the snap helper factory turns snapping
 * off, so the row scrolls freely.
 */
package ixvelio.app.remove.screen.home.service;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

public final class HomeServiceCarouselView extends Carousel {
    public HomeServiceCarouselView(Context context) {
        super(context, null);
    }

    @Override
    public Carousel.SnapHelperFactory getSnapHelperFactory() {
        return null;
    }
}
