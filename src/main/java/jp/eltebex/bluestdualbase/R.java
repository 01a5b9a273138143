package jp.eltebex.bluestdualbase;

public final class R {
}
