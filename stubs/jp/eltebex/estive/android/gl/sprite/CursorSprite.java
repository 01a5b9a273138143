package jp.eltebex.estive.android.gl.sprite;

/** Stand-in for the engine's CursorSprite: a NumberText under the name its callers use. */
public class CursorSprite extends NumberText {
}
