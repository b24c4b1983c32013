// Stand-in of Minecraft.
package net.minecraft.client;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { this.keyCode = keyCode; }
    /**
     * Ignores the scan code, which the game checks when the key code is unknown.
     */
    public boolean matches(int keyCode, int scanCode) { return this.keyCode == keyCode; }
    public void click() { clickCount++; }
    public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }
}
