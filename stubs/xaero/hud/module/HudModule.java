// Stand-in of Xaero's Minimap.
package xaero.hud.module;

public record HudModule<S>(S getCurrentSession) {
}
