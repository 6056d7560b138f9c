package storage.query.api;

/**
 * Marker interface
 */
public interface Packable { }
