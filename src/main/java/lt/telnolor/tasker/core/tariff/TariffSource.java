/*
 * Contract for applying a tariff and reading the current price, with subinterfaces adding price
 * lookup by numeric id or by name.
 */
package lt.telnolor.tasker.core.tariff;

public interface TariffSource {
    void applyTariff(int tariff);
    long getPrice();
    int getTariff();

    interface IdTariffSource extends TariffSource {
        long getPriceById(int id);
    }

    interface NamedTariffSource extends TariffSource {
        long getPriceByName(String name);
    }
}
