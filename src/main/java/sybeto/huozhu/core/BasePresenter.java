package sybeto.huozhu.core;

/**
 * Marker for a screen's presenter. The plug-in's screens send their requests themselves and hand
 * back none.
 */
public interface BasePresenter {
}
