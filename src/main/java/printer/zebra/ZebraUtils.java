/*
 * Non-instantiable holder class; its private constructor blocks creating instances.
 */
package printer.zebra;

public final class ZebraUtils {



    private ZebraUtils() {

    }


}
