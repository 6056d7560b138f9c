/*
 * Non-instantiable holder with no members beyond its private constructor.
 */
package common;

public final class Util {
  private Util() {
  }

}
