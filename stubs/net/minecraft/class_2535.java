// Stand-in for Minecraft 1.20.1 net.minecraft.network.ClientConnection (intermediary net.minecraft.class_2535): members the mod uses only.
package net.minecraft;

/** In-process connection: a packet sent is applied to the listener on the other side at once. */
public class class_2535 {
    private class_2547 listener;

    // void setPacketListener(PacketListener)
    public void method_10763(class_2547 listener) { this.listener = listener; }
    // PacketListener getPacketListener()
    public class_2547 method_10744() { return listener; }
    // void send(Packet)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_10743(class_2596<?> packet) { if (listener != null) ((class_2596) packet).method_11054(listener); }
}
