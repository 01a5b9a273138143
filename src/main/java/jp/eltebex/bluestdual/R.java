package jp.eltebex.bluestdual;

public final class R {
}
