package unnamed;

/** Told by an ActionReceiver that a broadcast arrived. */
public interface ActionHandler {
    void handleBroadcast();
}
