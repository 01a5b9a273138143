package jp.eltebex.estive.android.gl.sprite;

/** Stand-in for the engine's SpriteBar: a NumberText under the name its callers use. */
public class SpriteBar extends NumberText {
}
