/*
 * Copies a location's latitude and longitude into a travel's end coordinates, as the combiner
 * paired with Observable.combineLatest when a travel stops; one stateless INSTANCE is shared.
 */
package lt.telnolor.tasker.core.travel;

import android.location.Location;

import io.reactivex.functions.BiFunction;

import java8.util.Optional;

import lt.telnolor.tasker.core.models.TravelEntity;

import org.threeten.bp.OffsetDateTime;

public final class TravelLocationApplier implements BiFunction<TravelEntity, Optional<Location>, TravelEntity> {

    /**
     * Static helper instance
     */
    public static final TravelLocationApplier INSTANCE = new TravelLocationApplier();

    /**
     * Default private constructor
     */
    private TravelLocationApplier() {
    }

    @Override
    public TravelEntity apply(TravelEntity entity, Optional<Location> result) throws Exception {
        // An empty Optional returns the travel untouched, without marking it modified or changing
        // its updated time.
        if (result.isPresent()) {
            Location location = result.get();
            entity.setEndLatitude(String.valueOf(location.getLatitude()));
            entity.setEndLongitude(String.valueOf(location.getLongitude()));
            entity.setDataModified();
            entity.setUpdated(OffsetDateTime.now());
        }

        return entity;
    }
}
