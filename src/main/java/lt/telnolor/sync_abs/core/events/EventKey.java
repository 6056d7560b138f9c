/*
 * Immutable, typed identifier for an event hub channel, made through a Builder whose name defaults
 * to the type's simple name and whose sticky flag starts false. EventHub picks a replaying or a
 * plain channel from isSticky.
 */
package lt.telnolor.sync_abs.core.events;

/**
 * Typed key of an event bus channel. Keys are built once, e.g.
 * {@code EventKey.of(Boolean.class).sticky().name("Logout").build()}.
 */
public final class EventKey<T> {

  private final Class<T> type;
  private final String name;
  private final boolean sticky;

  /**
   * equals and hashCode are not overridden, so EventHub's map matches keys by identity: two keys
   * built with the same values get separate channels.
   */
  private EventKey(Class<T> type, String name, boolean sticky) {
    this.type = type;
    this.name = name;
    this.sticky = sticky;
  }

  public static <T> Builder<T> of(Class<T> type) {
    return new Builder<>(type);
  }

  public Class<T> getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  /**
   * A sticky channel keeps its last value for late subscribers.
   */
  public boolean isSticky() {
    return sticky;
  }

  @Override public String toString() {
    return "EventKey(" + name + ", " + (type == null ? null : type.getSimpleName()) + (sticky ? ", sticky" : "") + ")";
  }

  public static final class Builder<T> {
    private final Class<T> type;
    private String name;
    private boolean sticky;

    Builder(Class<T> type) {
      if (type == null) {
        throw new IllegalArgumentException("type == null");
      }
      this.type = type;
      this.name = type.getSimpleName();
    }

    /**
     * A null name is accepted; toString then shows it as "null".
     */
    public Builder<T> name(String name) {
      this.name = name;
      return this;
    }

    public Builder<T> sticky() {
      this.sticky = true;
      return this;
    }

    public EventKey<T> build() {
      return new EventKey<>(type, name, sticky);
    }
  }
}
