/*
 * Immutable payload for network change events: a NetworkState and one flag per transport.
 */
package app.sync.events.payload;

public class NetworkEvent {
    /**
     * Boxed Booleans, so a flag can be null as well as true or false; toString prints null flags
     * as "null".
     */
    public final Boolean cellular;
    public final Boolean wifi;
    public final Boolean bluetooth;
    public final Boolean ethernet;
    public final Boolean vpn;
    public final NetworkState state;

    /**
     * The state comes first, then the five transport flags in a fixed order; swapping two Boolean
     * arguments still compiles.
     */
    public NetworkEvent(NetworkState state, Boolean cellular, Boolean wifi, Boolean bluetooth, Boolean ethernet, Boolean vpn) {
        this.state = state;
        this.cellular = cellular;
        this.wifi = wifi;
        this.bluetooth = bluetooth;
        this.ethernet = ethernet;
        this.vpn = vpn;
    }

    @Override
    public String toString() {
        return "NetworkEvent{" +
                "cellular=" + cellular +
                ", wifi=" + wifi +
                ", bluetooth=" + bluetooth +
                ", ethernet=" + ethernet +
                ", vpn=" + vpn +
                ", state=" + state +
                '}';
    }
}
