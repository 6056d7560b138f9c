// Stand-in for com.rd.animation.data.Value of the PageIndicatorView library (com.romandanylyk:pageindicatorview),
// which no registry in this build serves. Holds only what the app's IndicatorManager uses.
package com.rd.animation.data;

/**
 * One frame of an indicator animation.
 */
public interface Value {
}
